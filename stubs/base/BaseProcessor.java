// Declaration of ML Kit's ModelResource base of task processors (not served); app.support.Decoder
// extends it. Constructors only.
package base;

public abstract class BaseProcessor {
    public final Object executor;

    public BaseProcessor(com.google.mlkit.common.sdkinternal.ExecutorSelector executor) {
        this.executor = executor;
    }

    public BaseProcessor(int unused) {
        this.executor = null;
    }
}
