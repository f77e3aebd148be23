// Declaration of Glide's default resource-loader options (Dispatcher's copy).
package loaders;

public final class DefaultLoaders {
    public static final DefaultLoaders DEFAULT = new DefaultLoaders();
}
