// Declaration of a font entry of androidx.core internals (not served): weight and italic flag.
package fonts;

public class FontEntry {
    public int weight;
    public boolean italic;
}
