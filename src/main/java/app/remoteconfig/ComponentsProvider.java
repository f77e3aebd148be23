/*
 * Factory that, on each get call, pulls one value from each of its fifteen providers and casts
 * each to the type of the matching RemoteConfigComponents constructor parameter. The values are
 * passed to that constructor in the same order. The providers are stored once at construction and
 * are read only by get. Nothing is cached here, so whether repeated calls share instances depends
 * on what the providers return.
 */
package app.remoteconfig;

import java.util.concurrent.Executor;

import backend.BackendClient;
import executors.ExecutorProvider;
import flowable.EventSource;
import inject.CachedProvider;
import inject.InstanceFactory;
import installations.InstallationsClient;
import providers.ValueProvider;
import publishing.Publisher;

/** Creates RemoteConfigComponents from the values of its providers. */
public final class ComponentsProvider implements InstanceFactory {
    /**
     * The fields are positional: the nth provider feeds the nth constructor argument of
     * RemoteConfigComponents. Swapping two of them makes the casts in get throw
     * ClassCastException.
     */
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;
    public final ValueProvider fourthProvider;
    public final ValueProvider fifthProvider;
    public final ValueProvider sixthProvider;
    public final ValueProvider seventhProvider;
    public final ValueProvider eighthProvider;
    public final ValueProvider ninthProvider;
    public final ValueProvider tenthProvider;
    public final ValueProvider eleventhProvider;
    public final ValueProvider twelfthProvider;
    public final ValueProvider thirteenthProvider;
    public final ValueProvider fourteenthProvider;
    public final ValueProvider fifteenthProvider;

    /**
     * The fourteenth and fifteenth parameters are typed CachedProvider and ExecutorProvider but
     * stored in ValueProvider fields. This compiles only because both types are subtypes of
     * ValueProvider.
     */
    public ComponentsProvider(ValueProvider firstProvider, ValueProvider secondProvider, ValueProvider thirdProvider,
                              ValueProvider fourthProvider, ValueProvider fifthProvider, ValueProvider sixthProvider,
                              ValueProvider seventhProvider, ValueProvider eighthProvider, ValueProvider ninthProvider,
                              ValueProvider tenthProvider, ValueProvider eleventhProvider, ValueProvider twelfthProvider,
                              ValueProvider thirteenthProvider, CachedProvider fourteenthProvider,
                              ExecutorProvider fifteenthProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
        this.thirteenthProvider = thirteenthProvider;
        this.fourteenthProvider = fourteenthProvider;
        this.fifteenthProvider = fifteenthProvider;
    }

    /**
     * Each call asks every provider once, in field order, before constructing anything. A provider
     * that throws ends the call with no object built.
     */
    @Override public final Object get() {
        // The first and second providers both yield an EventSource. They are told apart only by
        // position and end up in firstDependency and secondDependency.
        EventSource firstSource = (EventSource) this.firstProvider.get();
        EventSource secondSource = (EventSource) this.secondProvider.get();
        FetchHandler remoteConfigFetchHandler = (FetchHandler) this.thirdProvider.get();
        BackendClient backendClient = (BackendClient) this.fourthProvider.get();
        Listener listener = (Listener) this.fifthProvider.get();
        ExecutorSource executorSource = (ExecutorSource) this.sixthProvider.get();
        InstallationStore installationStore = (InstallationStore) this.seventhProvider.get();
        SettingsCache settingsCache = (SettingsCache) this.eighthProvider.get();
        Defaults defaults = (Defaults) this.ninthProvider.get();
        Publisher publisher = (Publisher) this.tenthProvider.get();
        Clock clock = (Clock) this.eleventhProvider.get();
        InstallationsClient installationsClient = (InstallationsClient) this.twelfthProvider.get();
        CodeScanHolder codeScanHolder = (CodeScanHolder) this.thirteenthProvider.get();
        // The fourteenth provider's value becomes the DialogShowListener that
        // RemoteConfigComponents keeps in its dispatcher field.
        DialogShowListener dialogShowListener = (DialogShowListener) this.fourteenthProvider.get();
        Executor executor = (Executor) this.fifteenthProvider.get();
        return new RemoteConfigComponents(firstSource, secondSource, remoteConfigFetchHandler, backendClient, listener, executorSource, installationStore, settingsCache, defaults, publisher, clock, installationsClient, codeScanHolder, dialogShowListener, executor);
    }
}
