/*
 * Orders Map.Entry objects in ascending order of their Integer values; both values must be
 * non-null Integers, or the casts and compareTo throw.
 */
package textrecognition;

import java.util.Comparator;
import java.util.Map;

public final class ScoreComparator implements Comparator {
    public static final ScoreComparator INSTANCE = new ScoreComparator();

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Map.Entry entry = (Map.Entry) obj;
        Map.Entry entry2 = (Map.Entry) obj2;
        return ((Integer) entry.getValue()).compareTo((Integer) entry2.getValue());
    }
}
