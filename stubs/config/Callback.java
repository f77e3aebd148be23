// Declaration of a CameraX capture-session callback helper (not served); Holder's unreached role
// 12 calls apply.
package config;

import capture.Session;

public final class Callback {
    public static void apply(Object owner, Session session) {
    }
}
