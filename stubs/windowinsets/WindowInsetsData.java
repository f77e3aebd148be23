// Declaration of androidx.core's WindowInsetsCompat (Dispatcher's copy): four insets and the
// implementation behind them.
package windowinsets;

public class WindowInsetsData {
    public InsetsImpl impl;
    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public WindowInsetsData(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }

    public WindowInsetsData replace(int left, int top, int right, int bottom) {
        // The copy's impl is left null, unlike androidx, whose replaced insets still carry a
        // backing implementation.
        return new WindowInsetsData(left, top, right, bottom);
    }
}
