// Declaration of Glide's ModelLoader (not served under this name); a type only.
package loader;

public class Fetcher {
}
