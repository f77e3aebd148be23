/*
 * Static hook whose prepare returns at once with no side effect.
 */
package channels;

/** Called before a notification is built; nothing needs preparing. */
public final class Callback {
    public static void prepare() {
    }
}
