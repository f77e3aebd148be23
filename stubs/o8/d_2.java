// Stand-in for a Firebase In-App Messaging display provider (not served); read by ResultPresenterFactory only.
package o8;

public class d_2 implements he.a_2 {
    @Override
    public Object get() {
        return null;
    }
}
