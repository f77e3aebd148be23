// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; the config fetcher. Declaration only: there is no backend.
package configfetch;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

import configerrors.FetchException;

public class ConfigFetcher {
    public ConfigStorage storage;
    public Executor executor;

    public FetchResponse fetchFromBackend(String installationId, String authToken, Date date, Map map) throws FetchException {
        // Always throws here, unlike Firebase's, which calls the backend.
        throw new FetchException("No backend");
    }
}
