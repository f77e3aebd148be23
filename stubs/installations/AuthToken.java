// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; an installation auth token.
package installations;

public class AuthToken {
    public String token;
}
