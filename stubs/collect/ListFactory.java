// Stand-in for Play Billing's internal list factory: a fixed list of the first count items.
package collect;

import java.util.Arrays;

public final class ListFactory {
    public static FixedList fromArray(int count, Object[] items) {
        return new FixedList(Arrays.copyOf(items, count));
    }
}
