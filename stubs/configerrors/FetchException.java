// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a fetch error.
package configerrors;

public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
