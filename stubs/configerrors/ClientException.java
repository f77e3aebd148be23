// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a client-side config error.
package configerrors;

public class ClientException extends Exception {
    public ClientException(String message, Exception cause) {
        super(message, cause);
    }
}
