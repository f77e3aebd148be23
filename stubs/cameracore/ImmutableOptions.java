// Declaration of CameraX's OptionsBundle.from (not served).
package cameracore;

public class ImmutableOptions {
    public static ImmutableOptions from(MutableOptions options) {
        // Drops every option, where CameraX's OptionsBundle.from copies them.
        return new ImmutableOptions();
    }
}
