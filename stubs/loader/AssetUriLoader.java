// Declaration of Glide's AssetUriLoader (the app's copy, not Glide's own); constructor only.
package loader;

import android.content.res.AssetManager;

public class AssetUriLoader extends ModelLoader {
    public final AssetManager assets;
    public final AssetFetcherFactory factory;

    public AssetUriLoader(AssetManager assets, AssetFetcherFactory factory) {
        this.assets = assets;
        this.factory = factory;
    }
}
