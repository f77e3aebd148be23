// Stand-in for a Firebase In-App Messaging display class (not served); a cast target of ResultPresenterFactory only.
package o8;

public class e_2 {
}
