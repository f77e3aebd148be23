// Stand-in for Firebase In-App Messaging Display's FirebaseInAppMessagingDisplay (not served);
// only the members that ResultActionListener (kind 0) and ResultPresenterFactory name. Nothing creates it.
package app.result.ui;

import android.app.Activity;
import android.app.Application;

import java.util.Map;

public class d_2 {
    public Object l;
    public k8.w_2 m;

    public d_2(k8.t_2 session, Map map, o8.e_2 cache, o8.l_2 logger, o8.l_2 secondaryLogger, o8.g_2 task,
               Application application, o8.a_2 analytics, o8.c_2 options) {
    }

    public void i(Activity activity) {
    }
}
