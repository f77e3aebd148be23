/*
 * Reacts to each radio change in the storage dialog. For locked users it logs an event, closes the
 * dialog and shows the premium bottom sheet instead. Otherwise it moves the highlight from the
 * previous button, tracked in activity.selectionRadio, to the newly checked one.
 */
package app.home;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dravevel.converter.HistoryActivity;
import com.dravevel.converter.R;

public final class StorageOptionListener implements RadioGroup.OnCheckedChangeListener {
    public final HistoryActivity activity;

    public StorageOptionListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        HistoryActivity a = activity;
        if (a.adGate.isPremiumLocked()) {
            // Changing the storage period needs premium: offer the premium sheet instead
            a.storage.logEvent("STORAGE_PREMIUM", "User attempted premium feature");
            a.scanDialog.dismiss();
            // The sheet fragment is created once and kept on the activity. It is shown again only
            // when it is not already visible, so the same fragment is not shown twice.
            if (a.selectionHandler == null) {
                a.selectionHandler = new PremiumSheetFragment();
                a.selectionHandler.show(a.getSupportFragmentManager(), "Premium Sheet");
            } else {
                if (!a.selectionHandler.isVisible()) {
                    a.selectionHandler.show(a.getSupportFragmentManager(), "Premium Sheet");
                }
            }
        } else {
            // The old button is reset to clear_back before selectionRadio is reassigned, which
            // keeps exactly one button highlighted.
            a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(a, R.drawable.clear_back));
            a.selectionRadio = (RadioButton) a.scanDialog.findViewById(checkedId);
            String selection = a.selectionRadio.getText().toString();
            // The highlight style follows the label. The three day options get the pill, and
            // anything else, such as never delete, gets the red background.
            switch (selection) {
                case "After 3 Days": {
                    a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(a, R.drawable.language_pill_select));
                    break;
                }
                case "After 7 Days": {
                    a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(a, R.drawable.language_pill_select));
                    break;
                }
                case "After 14 Days": {
                    a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(a, R.drawable.language_pill_select));
                    break;
                }
                default: {
                    a.selectionRadio.setBackground(androidx.core.content.ContextCompat.getDrawable(a, R.drawable.red_clear_button));
                    break;
                }
            }
        }
    }
}
