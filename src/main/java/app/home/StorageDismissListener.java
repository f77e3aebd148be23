/*
 * Runs when the storage-period dialog closes and turns the checked radio button into a saved
 * period. The label of the checked button maps to a number of days (3, 7, 14, or 999 for never),
 * which is stored through adGate. For a finite period, scanStore then removes older entries, and
 * the activity's list and empty-state views are rebuilt from the store. When premium is locked,
 * the period is simply reset to 999.
 */
package app.home;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.dravevel.converter.HistoryActivity;
import model.HistoryItem;

import java.util.ArrayList;

public final class StorageDismissListener implements DialogInterface.OnDismissListener {
    public final HistoryActivity activity;
    public final RadioGroup group;

    public StorageDismissListener(HistoryActivity activity, RadioGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        int selected = group.getCheckedRadioButtonId();
        activity.selectionRadio = (RadioButton) activity.scanDialog.findViewById(selected);
        // The choice is matched by its visible text, so the case labels below must equal the
        // layout strings exactly. Any other label counts as never delete.
        String selection = activity.selectionRadio.getText().toString();
        if (!activity.adGate.isPremiumLocked()) {
            // 999 stands for "never delete"
            switch (selection) {
                case "After 3 Days": {
                    activity.adGate.setStorageDays(3);
                    break;
                }
                case "After 7 Days": {
                    activity.adGate.setStorageDays(7);
                    break;
                }
                case "After 14 Days": {
                    activity.adGate.setStorageDays(14);
                    break;
                }
                default: {
                    activity.adGate.setStorageDays(999);
                    break;
                }
            }
            // Never delete skips both the pruning and the list reload.
            if (activity.adGate.isPremiumLocked() || activity.adGate.getStorageDays() == 999) {
                return;
            }
            // Drop history entries older than the chosen period
            int removed = activity.scanStore.removeOlderThan(activity.scanStore.getEntries(),
                    activity.adGate.getStorageDays());
            // The count returned by removeOlderThan is used only for the toast. 1 gives "1 Item
            // Removed", 3 gives "3 Items Removed", and 0 shows nothing.
            if (removed == 1) {
                Toast removedToast = Toast.makeText(activity.getApplicationContext(),
                        removed + " Item Removed", Toast.LENGTH_SHORT);
                removedToast.show();
            } else if (removed > 1) {
                Toast removedToast = Toast.makeText(activity.getApplicationContext(),
                        removed + " Items Removed", Toast.LENGTH_SHORT);
                removedToast.show();
            }
            // The list is rebuilt from the store even when nothing was removed, and selection mode
            // is then turned off.
            activity.scans.clear();
            ArrayList<HistoryItem> regenerated = activity.scanStore.getAllItems();
            activity.scans.addAll(regenerated);
            activity.scanAdapter.notifyDataSetChanged();
            if (activity.scans.isEmpty()) {
                activity.deleteMenu.setVisibility(View.INVISIBLE);
                activity.beginScanning.setVisibility(View.VISIBLE);
                activity.emptyText.setVisibility(View.VISIBLE);
                activity.emptyAnimation.setVisibility(View.VISIBLE);
            } else {
                activity.deleteMenu.setVisibility(View.VISIBLE);
                activity.beginScanning.setVisibility(View.INVISIBLE);
                activity.emptyText.setVisibility(View.INVISIBLE);
                activity.emptyAnimation.setVisibility(View.INVISIBLE);
            }
            HistoryActivity.selectionMode = false;
            activity.setDeleteMode(false);
        } else {
            // Locked users keep the never-delete period whichever button was checked.
            activity.adGate.setStorageDays(999);
        }
    }
}
