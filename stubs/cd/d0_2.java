// Stand-in for Firebase In-App Messaging's logging helper (not served); only m(..) is named.
package cd;

public final class d0_2 {
    public static void m(String message) {
    }
}
