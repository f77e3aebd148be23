// Stand-in for an outside start-up hook (m.i.n, not served) that SplashScreen calls on create;
// nothing to do.
package m.i.n;

import android.app.Activity;

public class ActivityInitializer {
    public static void onCreate(Activity activity) {
    }
}
