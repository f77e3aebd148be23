// Declaration of AppCompat's ActionMode.Callback (this copy).
package actionmode;

import android.view.MenuItem;

import menu.MenuModel;

public interface ActionModeCallback {
    boolean onCreateActionMode(ActionModeHandle mode, MenuModel menu);

    boolean onActionItemClicked(ActionModeHandle mode, MenuItem item);

    boolean onPrepareActionMode(ActionModeHandle mode, MenuModel menu);

    void onDestroyActionMode(ActionModeHandle mode);
}
