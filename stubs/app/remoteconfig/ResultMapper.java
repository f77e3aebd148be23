// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; maps the fetch result. Declaration only.
package app.remoteconfig;

import functions.Function;

public class ResultMapper implements Function {
    public final Object owner;
    public final String key;
    public final int kind;

    public ResultMapper(Object owner, String key, int kind) {
        this.owner = owner;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }
}
