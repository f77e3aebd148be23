// Declaration of Glide's AssetUriLoader.AssetFetcherFactory (not served under this name).
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

public interface Adapter {
    k_2 createAssetFetcher(AssetManager assets, String path);
}
