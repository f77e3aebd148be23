// Declaration of a merged callback of library internals (not served): role 17 wraps an analytics
// emitter; MultiRoleAdapter's unreached role 21 reads a premium manager from target.
package bridges;

public class CallbackAdapter {
    public final Object target;
    public final int role;

    public CallbackAdapter(Object target, int role) {
        this.target = target;
        this.role = role;
    }
}
