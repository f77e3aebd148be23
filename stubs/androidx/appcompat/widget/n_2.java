// Declaration of AppCompat's ActionMenuPresenter under its obfuscated name (its fields are not
// public in appcompat 1.6.1); only the fields Dispatcher's unreached menu role reads.
package androidx.appcompat.widget;

import menu.MenuModel;
import menu.PresenterCallback;

public class n_2 {
    public MenuModel e;
    public int A;
    public PresenterCallback g;
}
