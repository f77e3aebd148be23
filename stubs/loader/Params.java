// Declaration of Glide's MultiModelLoaderFactory (not served under this name); a type only.
package loader;

public class Params {
}
