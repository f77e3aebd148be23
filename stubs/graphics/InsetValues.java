// Declaration of androidx.core's Insets (Holder's copy): four values, EMPTY when all are 0.
package graphics;

/**
 * Unlike androidx Insets, whose of() returns NONE for all-zero values, this constructor is public,
 * so an all-zero instance may be a separate object from EMPTY; compare with equals, not ==.
 */
public final class InsetValues {
    public static final InsetValues EMPTY = new InsetValues(0, 0, 0, 0);

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public InsetValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof InsetValues)) {
            return false;
        }
        InsetValues other = (InsetValues) o;
        return left == other.left && top == other.top && right == other.right && bottom == other.bottom;
    }

    @Override
    public int hashCode() {
        return ((left * 31 + top) * 31 + right) * 31 + bottom;
    }
}
