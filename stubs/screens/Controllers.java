// Declaration of a CameraX controller (not served): its preview and mode target, and restart.
package screens;

public abstract class Controllers {
    public Object preview;
    public Object modeTarget;

    public abstract void restart(Object config);

    public static void restart(Controllers controller, Object config) {
        controller.restart(config);
    }
}
