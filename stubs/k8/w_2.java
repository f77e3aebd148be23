// Stand-in for Firebase In-App Messaging's FirebaseInAppMessagingDisplayCallbacks (not served).
package k8;

public interface w_2 {
}
