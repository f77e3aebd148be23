// Declaration of a CameraX holder object (not served); constructor only.
package config;

public final class ContextWrapper2 {
    public final Object value;

    public ContextWrapper2(Object value) {
        this.value = value;
    }
}
