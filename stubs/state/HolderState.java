// Declaration of a state object of library internals (not served); constructor only.
package state;

import app.support.Holder;

public class HolderState {
    public final Holder holder;

    public HolderState(Holder holder) {
        this.holder = holder;
    }
}
