// Declaration of Glide's MultiModelLoaderFactory (Dispatcher's copy); a type only.
package loaders;

public class Params {
}
