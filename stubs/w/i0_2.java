// Stand-in for a merged lambda class of Firebase In-App Messaging (not served); constructor only.
package w;

public final class i0_2 {
    public i0_2(int role, Object a, Object b) {
    }
}
