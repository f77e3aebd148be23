// Stand-in for a Firebase In-App Messaging provider holder (not served); only the static field c is read.
package u0;

public final class a_2 {
    public static final o8.d_2 c = new o8.d_2();
}
