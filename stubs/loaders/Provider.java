// Declaration of Glide's ModelLoaderFactory (Dispatcher's copy).
package loaders;

public interface Provider {
    Fetcher build(Params params);
}
