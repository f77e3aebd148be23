// Declaration of Glide's UriLoader.LocalUriFetcherFactory (not served under this name).
package loader;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

public interface Request {
    e_2 createUriFetcher(Uri uri);
}
