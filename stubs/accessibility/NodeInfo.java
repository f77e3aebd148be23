// Declaration of androidx.core's AccessibilityNodeInfoCompat (not under this name); a type only.
package accessibility;

public class NodeInfo {
}
