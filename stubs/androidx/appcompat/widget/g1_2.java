// Declaration of an obfuscated AndroidX/CameraX callback interface (not served); only the members
// that Holder's unreached roles override.
package androidx.appcompat.widget;

import capture.Session;

public interface g1_2 {
    void k(int i);

    void onSessionChanged(Session session);
}
