// Declaration of Glide's AssetUriLoader.AssetFetcherFactory (the app's copy, not Glide's own).
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

public interface AssetFetcherFactory {
    k_2 createAssetFetcher(AssetManager assets, String path);
}
