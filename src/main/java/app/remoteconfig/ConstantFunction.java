/*
 * Function whose apply returns the stored Payload unchanged, whatever the input and whatever the
 * mode.
 */
package app.remoteconfig;

import functions.Function;
import model.Payload;

/** Ignores its input and returns the held value in every mode. */
public final class ConstantFunction implements Function {
    public final int mode;
    public final Payload value;

    public ConstantFunction(Payload v, int mode) {
        this.mode = mode;
        this.value = v;
    }

    /**
     * For example, apply(null) and apply("x") both return value, which is null if the function was
     * constructed with null.
     */
    @Override public final Object apply(Object o) {
        int mode = this.mode;
        Payload v = this.value;
        switch (mode) {
            case 0:
                break;
            default:
                break;
        }
        return v;
    }
}
