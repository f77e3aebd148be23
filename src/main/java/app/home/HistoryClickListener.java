/*
 * One click listener type serves every button on the history screen, and the action code fixed at
 * construction picks its behaviour. Codes 0, 1, 2, 4, 8 and 9 dismiss a dialog held by the
 * HistoryActivity, 6 opens the delete dialog, 7 returns to HomeActivity, 5 opens either the delete
 * dialog or the storage-period dialog, and 3 does nothing. Any other code confirms deletion: it
 * wipes all history or only the selected items, depending on the static
 * HistoryActivity.selectionMode flag. The storage dialog wires itself with new instances of this
 * class (8, 9) plus StorageOptionListener and StorageDismissListener, and all of them read and
 * update the same activity fields.
 */
package app.home;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dravevel.converter.HistoryActivity;
import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;
import model.HistoryItem;

import java.util.ArrayList;

public final class HistoryClickListener implements View.OnClickListener {
    /**
     * Action code tested by the switch in onClick. Values that match no case, such as 10, run the
     * delete branch.
     */
    public final int action;
    public final HistoryActivity activity;

    public HistoryClickListener(HistoryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0: {
                activity.deleteDialog.dismiss();
                break;
            }
            case 1: {
                activity.optionsDialog.dismiss();
                break;
            }
            case 2: {
                activity.infoDialog.dismiss();
                break;
            }
            case 6: {
                activity.showDeleteDialog();
                break;
            }
            case 5: {
                final HistoryActivity a = activity;
                // The pill label decides the path. Text exactly equal to "Delete" (case-sensitive)
                // reuses the delete dialog, and any other label opens the storage settings.
                if (a.pillText.getText().toString().equals("Delete")) {
                    a.showDeleteDialog();
                } else {
                    // The layout is set again on every open, so the view lookups below must come
                    // after setContentView to find the current views.
                    a.scanDialog.setContentView(R.layout.smart_storage_dialog);
                    // A ColorDrawable of 0 is fully transparent, so only the layout's own
                    // background shows around the dialog content.
                    a.scanDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    TextView doneText = (TextView) a.scanDialog.findViewById(R.id.done_text);
                    ImageView closeIcon = (ImageView) a.scanDialog.findViewById(R.id.close);
                    TextView main = (TextView) a.scanDialog.findViewById(R.id.mainText);
                    RadioGroup group = (RadioGroup) a.scanDialog.findViewById(R.id.storageOptions);
                    Animation floatAnim = AnimationUtils.loadAnimation(a, R.anim.float_down);
                    floatAnim.setStartOffset(0);
                    main.startAnimation(floatAnim);
                    if (a.adGate.isPremiumLocked()) {
                        // Without premium only "never delete" (999) is available
                        a.selectionRadio = (RadioButton) group.findViewById(R.id.neverDelete);
                        a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(
                                a, R.drawable.red_clear_button));
                        // Writing 999 here overwrites any earlier saved period, for example 7, so
                        // the stored value agrees with the only choice offered.
                        a.adGate.setStorageDays(999);
                    } else {
                        // Maps the saved period to its radio button. 3, 7 and 14 get the pill
                        // highlight, and any other value, including 999, falls to neverDelete with
                        // the red background.
                        switch (a.adGate.getStorageDays()) {
                            case 3: {
                                a.selectionRadio = (RadioButton) group.findViewById(R.id.threeDays);
                                a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(
                                        a, R.drawable.language_pill_select));
                                break;
                            }
                            case 7: {
                                a.selectionRadio = (RadioButton) group.findViewById(R.id.sevenDays);
                                a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(
                                        a, R.drawable.language_pill_select));
                                break;
                            }
                            case 14: {
                                a.selectionRadio = (RadioButton) group.findViewById(R.id.twoWeeks);
                                a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(
                                        a, R.drawable.language_pill_select));
                                break;
                            }
                            default: {
                                a.selectionRadio = (RadioButton) group.findViewById(R.id.neverDelete);
                                a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(
                                        a, R.drawable.red_clear_button));
                                break;
                            }
                        }
                    }
                    // The button is checked before the change listener is attached, so this
                    // initial check does not reach StorageOptionListener.
                    a.selectionRadio.setChecked(true);
                    group.setOnCheckedChangeListener(new StorageOptionListener(a));
                    closeIcon.setOnClickListener(new HistoryClickListener(a, 8));
                    doneText.setOnClickListener(new HistoryClickListener(a, 9));
                    // The dismiss listener reads the group's final choice and saves it. Closing
                    // through the icon (8), through Done (9) or any other dismissal therefore
                    // saves the same way.
                    a.scanDialog.setOnDismissListener(new StorageDismissListener(a, group));
                    a.scanDialog.show();
                }
                break;
            }
            case 7: {
                // Opens HomeActivity with the slide transition. finish() then removes this
                // activity from the back stack.
                activity.startActivity(new Intent(activity.getApplicationContext(),
                        HomeActivity.class));
                activity.overridePendingTransition(R.anim.slide_next, R.anim.slide_next_into);
                activity.finish();
                break;
            }
            case 4: {
                activity.confirmDialog.dismiss();
                break;
            }
            case 3: {
                break;
            }
            case 8: {
                activity.scanDialog.dismiss();
                break;
            }
            case 9: {
                activity.scanDialog.dismiss();
                break;
            }
            default: {
                // Outside selection mode every row goes: the table is emptied, the in-memory list
                // is cleared and the empty-state views are shown.
                if (!HistoryActivity.selectionMode) {
                    // Unlike the selection path, this skips scanStore's item helpers and deletes
                    // straight from history_table with raw SQL.
                    activity.scanStore.getWritableDatabase().execSQL("DELETE FROM history_table");
                    activity.scans.clear();
                    activity.scanAdapter.notifyDataSetChanged();
                    Toast cleared = Toast.makeText(activity.getApplicationContext(), "Cleared",
                            Toast.LENGTH_SHORT);
                    cleared.show();
                    activity.deleteMenu.setVisibility(View.INVISIBLE);
                    activity.beginScanning.setVisibility(View.VISIBLE);
                    activity.emptyText.setVisibility(View.VISIBLE);
                    activity.emptyAnimation.setVisibility(View.VISIBLE);
                    activity.deleteDialog.dismiss();
                } else {
                    // Delete only the items marked in selection mode
                    for (int i = 0; i < activity.scans.size(); i++) {
                        // Inside the loop only the store is changed. scans itself is left
                        // untouched until afterwards, so the indexes stay valid for the whole
                        // pass.
                        if (activity.scans.get(i).selected == 1) {
                            activity.scanStore.deleteItem(activity.scans.get(i).id);
                        }
                    }
                    // Reloading from the store makes the list match what remains. For example, 5
                    // items with 2 selected leave 3 reloaded rows.
                    activity.scans.clear();
                    ArrayList<HistoryItem> rebuild = activity.scanStore.getAllItems();
                    activity.scans.addAll(rebuild);
                    activity.scanAdapter.notifyDataSetChanged();
                    // Switches between the empty-state views and the list views, depending on
                    // whether any item survived.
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
                    // Leaves selection mode and clears each reloaded item's selected flag before
                    // refreshing again, so no row still shows as marked.
                    HistoryActivity.selectionMode = false;
                    activity.setDeleteMode(false);
                    for (int i = 0; i < activity.scans.size(); i++) {
                        activity.scans.get(i).selected = 0;
                    }
                    activity.scanAdapter.notifyDataSetChanged();
                    Toast cleared = Toast.makeText(activity.getApplicationContext(), "Deleted",
                            Toast.LENGTH_SHORT);
                    cleared.show();
                    activity.deleteDialog.dismiss();
                }
                break;
            }
        }
    }
}
