// Declaration of a CameraX control (not served) that Dispatcher's unreached kind sets back to AUTO.
package app.remoteconfig;

import modes.Mode;

public interface ModeSwitch {
    void setMode(Mode mode);
}
