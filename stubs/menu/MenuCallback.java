// Declaration of AppCompat's MenuBuilder.Callback as NavigationView uses it (not public).
package menu;

import android.view.MenuItem;

public interface MenuCallback {
    void setMenuCallback(MenuModel menu);

    boolean onNavigationItemSelected(MenuModel menu, MenuItem item);
}
