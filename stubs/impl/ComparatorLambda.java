// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a comparator. Declaration only.
package impl;

import java.util.Comparator;

public class ComparatorLambda implements Comparator<Object> {
    public final int kind;

    public ComparatorLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return 0;
    }
}
