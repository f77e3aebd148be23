// Stand-in for Firebase In-App Messaging's logging helper (not served); only m(..) and l(..) are named.
package w7;

public final class c1_2 {
    public static void m(String message) {
    }

    public static void l(String message) {
    }
}
