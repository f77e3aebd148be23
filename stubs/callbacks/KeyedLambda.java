// Stand-in for a Firebase Remote Config / RxJava internal (not served) that app.remoteconfig names; a keyed callback (8: a function, 15: a success continuation). Declaration only.
package callbacks;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import functions.Function;

public class KeyedLambda implements Function, SuccessContinuation {
    public final Object key;
    public final int kind;

    public KeyedLambda(Object key, int kind) {
        this.key = key;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        return input;
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(key);
    }
}
