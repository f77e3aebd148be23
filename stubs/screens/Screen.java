// Declaration of a CameraX screen state (not served): its controller and config.
package screens;

public class Screen {
    public Controllers controller;
    public Object config;
}
