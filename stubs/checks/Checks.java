// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; argument checks.
package checks;

public class Checks {
    public static int verifyPositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }
}
