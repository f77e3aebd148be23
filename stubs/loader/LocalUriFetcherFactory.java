// Declaration of Glide's UriLoader.LocalUriFetcherFactory (the app's copy, not Glide's own).
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public interface LocalUriFetcherFactory {
    e_2 createUriFetcher(Uri uri);
}
