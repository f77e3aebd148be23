// Stand-in for androidx.browser's CustomTabsIntent (not served here); d = the intent, j(..) = launchUrl.
package o3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class l_2 {
    public Intent d = new Intent(Intent.ACTION_VIEW);

    public void j(Activity activity, Uri uri) {
        d.setData(uri);
        // Passes no start-animation bundle, unlike launchUrl.
        activity.startActivity(d);
    }
}
