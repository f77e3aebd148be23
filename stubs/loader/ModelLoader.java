// Declaration of Glide's ModelLoader (the app's copy, not Glide's generic class); a type only.
package loader;

public class ModelLoader {
}
