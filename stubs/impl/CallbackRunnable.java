// Declaration of a CameraX merged runnable (not served); constructor only.
package impl;

public final class CallbackRunnable implements Runnable {
    public final int role;
    public final Object first;
    public final Object second;

    public CallbackRunnable(int role, Object first, Object second) {
        this.role = role;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
    }
}
