// Declaration of a Glide loader around a factory lambda (Dispatcher's copy); constructor only.
package loaders;

import bindings.BoundLambda;
import loader.ModelLoader;

public class LambdaLoader extends ModelLoader {
    public final BoundLambda factory;
    public final int role;

    public LambdaLoader(BoundLambda factory, int role) {
        this.factory = factory;
        this.role = role;
    }
}
