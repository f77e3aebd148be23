/*
 * Holds five captured values that its two callbacks read as different types. apply treats them as
 * a RemoteConfigComponents, a key string and three functions, then turns a list response into an
 * item stream. That stream is mapped, keyed, passed through the three functions, sorted, buffered
 * and reduced to one chained result. then treats the same slots as a ConfigFetcher, two Tasks, a
 * Date and a Map, and finishes a fetch from the installation ID and auth token results.
 */
package app.remoteconfig;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Date;
import java.util.Map;

import app.libversion.Dispatcher;
import callbacks.KeyedLambda;
import checks.Checks;
import common.ListResponse;
import configerrors.ClientException;
import configerrors.FetchException;
import configfetch.ConfigFetcher;
import configfetch.FetchResponse;
import flowable.BufferedSource;
import flowable.ElementSource;
import flowable.IterableSource;
import flowable.MappedSource;
import functions.Function;
import impl.ComparatorLambda;
import installations.AuthToken;
import mappers.DefaultMapper;
import maybe.ChainedResult;
import rx.FlowSource;

/** Holds captured values for two callbacks: building the item stream and continuing a fetch. */
public final class FetchPipeline implements Function, Continuation {
    public final Object stage;
    public final Object key;
    public final Object auth;
    public final Object settings;
    public final Object extras;

    /**
     * Slot order matters because apply and then cast each slot differently. Callers must fill the
     * slots for the callback that will actually run.
     */
    public FetchPipeline(Object s, Object k, Object a, Object ts, Object extra) {
        stage = s; key = k; auth = a; settings = ts; extras = extra;
    }

    @Override public final Object apply(Object r) {
        RemoteConfigComponents self = (RemoteConfigComponents) this.stage;
        String k = (String) this.key;
        Function httpFn = (Function) this.auth;
        Function limitedRead = (Function) this.settings;
        Function parseBody = (Function) this.extras;
        ListResponse handlers = (ListResponse) r;
        com.google.protobuf.j0_2 items = handlers.getItems();
        // A null item list fails here before any stream is built.
        if (items == null) {
            throw new NullPointerException("source is null");
        }
        IterableSource source = new IterableSource(items, 1);
        ItemMapper itemMapper = new ItemMapper(self, 2);
        MappedSource mapped = new MappedSource(source, itemMapper, 0);
        KeyedLambda keyed = new KeyedLambda(k, 8);
        // Each item is mapped, tagged with the key, then passed through the functions held in
        // auth, settings and extras, in that order.
        FlowSource stream = new MappedSource(mapped, keyed, 0)
                .transform(httpFn)
                .transform(limitedRead)
                .transform(parseBody);
        ComparatorLambda order = new ComparatorLambda(12);
        DefaultMapper mapper = DefaultMapper.INSTANCE;
        MappedSource staged = new MappedSource(stream, mapper, 2);
        Dispatcher sorter = new Dispatcher(order, 26);
        // The sorting step is a Dispatcher whose apply sorts each list in place with the
        // ComparatorLambda.
        MappedSource ordered = new MappedSource(staged, sorter, 1);
        int bufferSize = FlowSource.DEFAULT_BUFFER_SIZE;
        Checks.verifyPositive(bufferSize, "bufferSize");
        BufferedSource buffered = new BufferedSource(ordered, bufferSize);
        // The buffered stream is reduced to a single element, which ResultMapper then maps with
        // the same key.
        ElementSource element = new ElementSource(buffered);
        ResultMapper resultMapper = new ResultMapper(self, k, 1);
        return new ChainedResult(element, resultMapper, 0);
    }

    @Override public final Object then(Task task) {
        ConfigFetcher self = (ConfigFetcher) this.stage;
        Task idTask = (Task) this.key;
        Task tokenTask = (Task) this.auth;
        Date date = (Date) this.settings;
        Map map = (Map) this.extras;
        // The ID task is checked before the token task, so when both fail the error reports the ID
        // failure.
        if (idTask.isSuccessful()) {
            if (tokenTask.isSuccessful()) {
                String installationId = (String) idTask.getResult();
                String authToken = ((AuthToken) tokenTask.getResult()).token;
                try {
                    Task result;
                    FetchResponse response = self.fetchFromBackend(installationId, authToken, date, map);
                    // A non-zero status returns the response as it is. Status 0 first stores the
                    // config, then maps the stored result on the fetcher's executor with a
                    // KeyedLambda over the response.
                    if (response.status != 0) {
                        result = Tasks.forResult(response);
                    } else {
                        result = self.storage.put(response.config).onSuccessTask(self.executor, new KeyedLambda(response, 15));
                    }
                    return result;
                } catch (FetchException e) {
                    return Tasks.forException(e);
                }
            }
            return Tasks.forException(new ClientException("Firebase Installations failed to get installation auth token for fetch.", tokenTask.getException()));
        }
        return Tasks.forException(new ClientException("Firebase Installations failed to get installation ID for fetch.", idTask.getException()));
    }
}
