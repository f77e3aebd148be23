// Stand-in for Firebase In-App Messaging's model Action (not served); field a = action URL.
package y8;

public class a_2 {
    public String a;
}
