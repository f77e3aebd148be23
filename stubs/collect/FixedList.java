// Stand-in for the immutable list that Play Billing's internals build (a Guava-style ImmutableList).
package collect;

import java.util.AbstractList;

public class FixedList extends AbstractList<Object> {
    private final Object[] items;

    public FixedList(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
