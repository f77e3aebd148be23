// Declaration of Glide's ModelLoader (Dispatcher's copy); a type only.
package loaders;

public class Fetcher {
}
