// Declaration of androidx.core's AccessibilityNodeProviderCompat wrapper for API 26 and up (not under
// this name); constructor only.
package accessibility;

import app.support.MultiRoleAdapter;

public class ModernNodeProvider {
    public final MultiRoleAdapter compat;

    public ModernNodeProvider(MultiRoleAdapter compat) {
        this.compat = compat;
    }
}
