/*
 * Immutable holder of the fifteen collaborators that ComponentsProvider gathers, filled once by
 * the constructor and exposed as public final fields. It does no work of its own.
 */
package app.remoteconfig;

import java.util.concurrent.Executor;

import backend.BackendClient;
import flowable.EventSource;
import installations.InstallationsClient;
import publishing.Publisher;

/**
 * Some field names differ from the matching parameter names. The CodeScanHolder is stored as
 * registry, the DialogShowListener as dispatcher and the ExecutorSource as fetchExecutorSource.
 */
public final class RemoteConfigComponents {
    public final Clock clock;
    public final CodeScanHolder registry;
    public final BackendClient backendClient;
    public final Defaults defaults;
    public final EventSource secondDependency;
    public final EventSource firstDependency;
    public final FetchHandler fetchHandler;

    public final InstallationsClient installationsClient;
    public final Listener listener;
    public final ExecutorSource fetchExecutorSource;
    public final InstallationStore installations;
    public final SettingsCache settingsCache;
    public final Publisher publisher;
    public final DialogShowListener dispatcher;
    public final Executor executor;

    /**
     * The parameter order matches the call in ComponentsProvider.get, not the order in which the
     * fields are declared. The first EventSource goes to firstDependency and the second to
     * secondDependency, although those two fields are declared in reverse order.
     */
    public RemoteConfigComponents(
            EventSource first, EventSource second, FetchHandler fetchHandler, BackendClient backendClient, Listener listener,
            ExecutorSource executorSource, InstallationStore installations, SettingsCache settingsCache, Defaults defaults,
            Publisher publisher, Clock clock, InstallationsClient installationsClient, CodeScanHolder registry,
            DialogShowListener dialogListener, Executor executor) {
        this.firstDependency = first;
        this.secondDependency = second;
        this.fetchHandler = fetchHandler;
        this.backendClient = backendClient;
        this.listener = listener;
        this.fetchExecutorSource = executorSource;
        this.installations = installations;
        this.settingsCache = settingsCache;
        this.defaults = defaults;
        this.publisher = publisher;
        this.clock = clock;
        this.registry = registry;
        this.installationsClient = installationsClient;
        this.dispatcher = dialogListener;
        this.executor = executor;
    }
}
