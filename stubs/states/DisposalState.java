// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; the disposed marker.
package states;

import resources.Releasable;

public enum DisposalState implements Releasable {
    DISPOSED;

    @Override
    public void release() {
    }
}
