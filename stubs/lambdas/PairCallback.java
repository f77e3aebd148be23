// Declaration of NavigationUI's item-selected lambda (NavigationUI internals copy): the controller
// and the view it was made for.
package lambdas;

import navview.ItemSelectedListener;

public class PairCallback implements ItemSelectedListener {
    public final Object first;
    public final Object second;

    public PairCallback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
