// Stand-in for javax.inject.Provider as used by Firebase In-App Messaging's generated factories (not served).
package he;

public interface a_2 {
    Object get();
}
