// Stand-in for androidx.browser's CustomTabsIntent.Builder (not served here); only a() = build() is named.
package t;

public final class d_2 {
    public o3.l_2 a() {
        return new o3.l_2();
    }
}
