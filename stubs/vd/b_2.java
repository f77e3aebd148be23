// Stand-in for RxJava's CompletableFromAction (not served); constructor only.
package vd;

public final class b_2 extends md.b_2 {
    public b_2(Object action, int kind) {
    }
}
