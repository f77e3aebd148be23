// Declaration of CameraX's DeviceQuirks (not served): no quirk is known here, so none is found.
package quirks;

public final class QuirkRegistry {
    public static Object get(Class quirkClass) {
        return null;
    }
}
