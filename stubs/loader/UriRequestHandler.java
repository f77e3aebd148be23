// Declaration of Glide's UriLoader (not served under this name); constructor only.
package loader;

public class UriRequestHandler extends Fetcher {
    public final Request factory;

    public UriRequestHandler(Request factory) {
        this.factory = factory;
    }
}
