// Stand-in for Firebase In-App Messaging's DisplayCallbacksImpl (not served); only the members that
// ResultActionListener's unreached kind 0 names (g.a(), j, a(), c.a, e(..), b(..), d(..)).
package app.remoteconfig;

public class m_2 implements k8.w_2 {
    public m_2 g;
    public m_2 c;
    public Object a;
    public boolean j;

    public boolean a() {
        return false;
    }

    public void b(String reason) {
    }

    public void e(k8.u_2 type) {
    }

    public static void d(Object completable, Object scheduler) {
    }
}
