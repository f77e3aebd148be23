// Declaration of Glide's ResourceLoader (Dispatcher's copy); constructor only.
package loaders;

import android.content.res.Resources;

public class ResourceLoader extends Fetcher {
    public final Resources resources;
    public final DefaultLoaders options;

    public ResourceLoader(Resources resources, DefaultLoaders options) {
        this.resources = resources;
        this.options = options;
    }
}
