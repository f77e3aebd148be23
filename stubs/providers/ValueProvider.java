// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a provider of one value.
package providers;

public interface ValueProvider {
    Object get();
}
