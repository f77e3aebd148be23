// Declaration of a font entry of androidx.core internals (not served): weight and italic flag.
package events;

public class Event {
    public int code;
    public boolean ready;
}
