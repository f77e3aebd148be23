// Declaration of Glide's AssetUriLoader (not served under this name); constructor only.
package loader;

import android.content.res.AssetManager;

public class AssetRequestHandler extends Fetcher {
    public final AssetManager assets;
    public final Adapter factory;

    public AssetRequestHandler(AssetManager assets, Adapter factory) {
        this.assets = assets;
        this.factory = factory;
    }
}
