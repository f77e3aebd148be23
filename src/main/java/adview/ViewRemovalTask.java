/*
 * Runnable that removes host.a.e from host, passes adViewId and name to host.a.a, then nulls
 * host.a, which must come last because both earlier steps read it.
 */
package adview;

import com.ironsource.sdk.c.b_2;

public final class ViewRemovalTask implements Runnable{
    public final String adViewId;
    public final  String name;
    public final b_2 host;
    public ViewRemovalTask(b_2 host, String adViewId, String name) {
        this.host = host;
        this.adViewId = adViewId;
        this.name = name;
    }

    @Override
    public final void run() {
        b_2 host = this.host;
        host.removeView(host.a.e);
        host.a.a(adViewId, name);
        host.a = null;
    }
}
