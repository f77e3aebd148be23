// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; maps a list item. Declaration only.
package app.remoteconfig;

import functions.Function;

public class ItemMapper implements Function {
    public final Object owner;
    public final int kind;

    public ItemMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}
