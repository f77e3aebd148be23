// Stand-in for RxJava's Completable (not served); only e() is named.
package md;

public abstract class b_2 {
    public Object e() {
        return this;
    }
}
