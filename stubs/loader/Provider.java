// Declaration of Glide's ModelLoaderFactory (not served under this name).
package loader;

public interface Provider {
    Fetcher createRequestHandler(Params params);
}
