// Declaration of Navigation's NavOptions in its 2.4 form (NavigationUI internals copy).
package navigation;

/**
 * Fields are public here, unlike Navigation's NavOptions, which keeps them private behind getters
 * such as getPopUpToId.
 */
public final class NavigateOptions {
    public final boolean singleTop;
    public final boolean restoreState;
    public final int popUpTo;
    public final boolean popUpToSaveState;
    public final boolean popUpToInclusive;
    public final int enterAnim;
    public final int exitAnim;
    public final int popEnterAnim;
    public final int popExitAnim;

    public NavigateOptions(boolean singleTop, boolean restoreState, int popUpTo, boolean popUpToSaveState,
            boolean popUpToInclusive, int enterAnim, int exitAnim, int popEnterAnim, int popExitAnim) {
        this.singleTop = singleTop;
        this.restoreState = restoreState;
        this.popUpTo = popUpTo;
        this.popUpToSaveState = popUpToSaveState;
        this.popUpToInclusive = popUpToInclusive;
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
        this.popEnterAnim = popEnterAnim;
        this.popExitAnim = popExitAnim;
    }
}
