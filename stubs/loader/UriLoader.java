// Declaration of Glide's UriLoader (the app's copy, not Glide's own); constructor only.
package loader;

public class UriLoader extends ModelLoader {
    public final LocalUriFetcherFactory factory;

    public UriLoader(LocalUriFetcherFactory factory) {
        this.factory = factory;
    }
}
