// Declaration of Glide's MultiModelLoaderFactory (the app's copy, not Glide's class); a type only.
package loader;

public class MultiModelLoaderFactory {
}
