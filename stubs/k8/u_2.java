// Stand-in for Firebase In-App Messaging's dismiss type enum (not served); only CLICK is named.
package k8;

public enum u_2 {
    CLICK
}
