// Declaration of Glide's ModelLoaderFactory (the app's copy, not Glide's generic interface).
package loader;

public interface ModelLoaderFactory {
    ModelLoader build(MultiModelLoaderFactory params);
}
