/*
 * Runnable that destroys the d_2's WebView if one exists, reports to the f listener with a JSON
 * object, then drops the f and g references. Any exception is handled in three steps. It is logged
 * with adView.c, sent through f_2.a with the exception message under callfailreason, and passed
 * with callId to adView.b.
 */
package adview;

import android.util.Log;
import android.webkit.WebView;

import com.ironsource.sdk.a.a_2;
import com.ironsource.sdk.a.f_2;
import com.ironsource.sdk.a.h_2;
import com.ironsource.sdk.b.b_2;
import com.ironsource.sdk.c.d_2;

import org.json.JSONObject;

public final class WebViewCleanupTask implements Runnable {
    public final String adViewId;
    public final String callId;
    public final d_2 adView;
    public WebViewCleanupTask(d_2 adView, String adViewId, String callId) {
        this.adView = adView;
        this.adViewId = adViewId;
        this.callId = callId;
    }

    @Override
    public final void run() {
        d_2 adView = this.adView;
        try {
            WebView webView = adView.e;
            if (webView != null) {
                webView.destroy();
            }
            JSONObject jSONObject = new JSONObject();
            // The JSON carries adView.c, while the listener call itself is keyed by this task's
            // own adViewId field; f and g are cleared even when no listener was set.
            jSONObject.put("adViewId", adView.c);
            b_2 listener = adView.f;
            if (listener != null) {
                listener.a(adViewId, jSONObject);
                b_2 current = adView.f;
                current.a = null;
                current.b = null;
            }
            adView.f = null;
            adView.g = null;
        } catch (Exception e) {
            Log.e("d", "performCleanup | could not destroy ISNAdView webView ID: " + adView.c);
            f_2.a(h_2.r, new a_2().a("callfailreason", e.getMessage()).a);
            adView.b(callId, e.getMessage());
        }
    }
}
