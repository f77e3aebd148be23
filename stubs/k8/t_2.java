// Stand-in for Firebase In-App Messaging's FirebaseInAppMessaging (not served); a cast target only.
package k8;

public class t_2 {
}
