// Declaration of Glide's ResourceLoader (Dispatcher's copy); constructor only.
package loaders;

import android.content.res.Resources;

import loader.ModelLoader;

public class ResourceLoader extends ModelLoader {
    public final Resources resources;
    public final DefaultLoaders options;

    public ResourceLoader(Resources resources, DefaultLoaders options) {
        this.resources = resources;
        this.options = options;
    }
}
