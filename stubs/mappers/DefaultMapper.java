// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; the identity mapper.
package mappers;

import functions.Function;

public enum DefaultMapper implements Function {
    INSTANCE;

    @Override
    public Object apply(Object input) {
        return input;
    }
}
