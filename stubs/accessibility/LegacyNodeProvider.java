// Declaration of androidx.core's AccessibilityNodeProviderCompat wrapper for older APIs (not under
// this name); constructor only.
package accessibility;

import app.support.MultiRoleAdapter;

public class LegacyNodeProvider {
    public final MultiRoleAdapter compat;

    public LegacyNodeProvider(MultiRoleAdapter compat) {
        this.compat = compat;
    }
}
