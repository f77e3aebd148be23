/*
 * Carries a role, a session listener and a session setup, but run() is empty, so posting it has no
 * effect whatever the fields hold.
 */
package app.support;

import cameracore.SessionListener;
import cameracore.SessionSetup;

/**
 * Declaration of CameraX's surface-closed notice that Dispatcher's unreached camera role posts;
 * nothing creates that role, so there is nothing to run.
 */
public final class IndexedRunnable implements Runnable {
    public final int role;
    public final SessionListener listener;
    public final SessionSetup setup;

    public IndexedRunnable(int role, SessionListener listener, SessionSetup setup) {
        this.role = role;
        this.listener = listener;
        this.setup = setup;
    }

    @Override
    public void run() {
    }
}
