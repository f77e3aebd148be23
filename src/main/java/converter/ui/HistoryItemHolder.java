/*
 * Row holder for the history list that routes taps and long presses back into HistoryActivity,
 * casting both callbacks to that activity and working on its scans list, scanAdapter and dialogs.
 * A long press toggles the static selection mode, selecting only the pressed row when entering and
 * clearing every row when leaving. In selection mode a tap toggles the row's selected flag and
 * ends the mode once no row is selected. Outside it, a tap opens the record by type: Document
 * starts ResultActivity and finishes the current screen, while URL, Product and Text fill and show
 * one of three shared dialogs.
 */
package converter.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevel.converter.HistoryActivity;
import com.dravevel.converter.R;
import com.dravevel.converter.ResultActivity;

import app.home.HistoryClickListener;
import app.home.HistoryItemActionListener;

import java.util.ArrayList;

import model.HistoryItem;

public final class HistoryItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public final CheckBox selectBox;
    public final TextView dateView;
    public final TextView descriptionView;
    public final ImageView iconView;
    public final TextView titleView;
    /**
     * Both callbacks must be HistoryActivity instances: onClick and onLongClick cast them and
     * reach into its scans list, scanAdapter and dialogs.
     */
    public final ClickCallback clickListener;
    public final LongClickCallback longClickListener;

    public HistoryItemHolder(View view, ClickCallback clickListener, LongClickCallback longClickListener) {
        super(view);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        // All ids come from the app's R, and the
        // inflated layout must contain all of them.
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.iconView = (ImageView) view.findViewById(R.id.icon);
        this.dateView = (TextView) view.findViewById(R.id.date);
        this.selectBox = (CheckBox) view.findViewById(R.id.selectItemCheck);
        // Click and long-click handling is attached to the row's root layout, with this holder as
        // the single handler for both.
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.scanItemLayout);
        constraintLayout.setOnClickListener(this);
        constraintLayout.setOnLongClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a change is pending;
        // every scans lookup below needs a valid index.
        int adapterPosition = getAdapterPosition();
        HistoryActivity clickListener = (HistoryActivity) this.clickListener;
        boolean selecting = HistoryActivity.selectionMode;
        // Stays true only when the scan finds no row whose selected flag is non-zero.
        boolean allCleared = true;
        if (selecting) {
            // selected uses 1 for chosen; a value of 1 is cleared to 0, and any other value is set
            // to 1.
            int itemStatus = ((HistoryItem) clickListener.scans.get(adapterPosition)).selected;
            if (itemStatus == 1) {
                ((HistoryItem) clickListener.scans.get(adapterPosition)).selected = 0;
                clickListener.scanAdapter.notifyItemChanged(adapterPosition);
                int i = 0;

                ArrayList scans = clickListener.scans;
                // Stops at the first row still selected. Example: flags [0, 1, 0] stop at index 1
                // and the mode stays on, while [0, 0, 0] run to the end and selection mode ends.
                while (i < scans.size()) {
                    int j = ((HistoryItem) scans.get(i)).selected;
                    if (j != 0) {
                        allCleared = false;
                        break;
                    }
                    i++;
                }

                // Leaving the mode needs a full refresh, because every row must swap its checkbox
                // back to its type icon.
                if (allCleared) {
                    HistoryActivity.selectionMode = false;
                    clickListener.setDeleteMode(false);
                    clickListener.scanAdapter.notifyDataSetChanged();
                }
            } else {
                ((HistoryItem) clickListener.scans.get(adapterPosition)).selected = 1;
                clickListener.scanAdapter.notifyItemChanged(adapterPosition);
            }
        } else {
            // This branch runs only when selectionMode is false, so setDeleteMode always receives
            // false here.
            clickListener.setDeleteMode(HistoryActivity.selectionMode);

            // The record type picks the action; a type other than Document, URL, Product or Text
            // does nothing further on tap.
            if (((HistoryItem) clickListener.scans.get(adapterPosition)).record.type.equals("Document")) {

                // ResultActivity gets the record content as results, a true history flag, and the
                // record's time string unchanged.
                Intent intent = new Intent(clickListener.getApplicationContext(), ResultActivity.class);
                intent.putExtra("results", ((HistoryItem) clickListener.scans.get(adapterPosition)).record.content);
                intent.putExtra("history", true);
                intent.putExtra("historyTime", ((HistoryItem) clickListener.scans.get(adapterPosition)).record.time);
                clickListener.startActivity(intent);
                // The transition must be set right after startActivity to apply to it; finish then
                // closes the history screen.
                clickListener.overridePendingTransition(R.anim.slide_next, R.anim.slide_next_into);
                clickListener.finish();

            } else if (((HistoryItem) clickListener.scans.get(adapterPosition)).record.type.equals("URL")) {
                String url = ((HistoryItem) clickListener.scans.get(adapterPosition)).record.content;

                // The dialog object is reused on every tap: setContentView swaps in the URL
                // layout, so its child views are looked up afresh each time.
                clickListener.optionsDialog.setContentView(R.layout.code_url_dialog);
                // A ColorDrawable of 0 is fully transparent, so only the layout's own drawing
                // shows.
                clickListener.optionsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                ImageView close = clickListener.optionsDialog.findViewById(R.id.close);
                Button mainAction = clickListener.optionsDialog.findViewById(R.id.mainAction);
                ImageView headerIcon = clickListener.optionsDialog.findViewById(R.id.headerIcon);
                TextView mainText = clickListener.optionsDialog.findViewById(R.id.mainText);
                ImageView action1 = clickListener.optionsDialog.findViewById(R.id.action1);
                ImageView action2 = clickListener.optionsDialog.findViewById(R.id.action2);

                try {
                    mainText.setText(url);
                } catch (Exception e) {
                    // Ignore.
                }

                // Line count is known only after layout, so the check is posted to run later; text
                // that wraps to two or more lines is start-aligned.
                mainText.post(() -> {
                    if(mainText.getLineCount() > 1) {
                        mainText.setGravity(Gravity.START);
                    }
                });

                // The number tells HistoryItemActionListener which action to run on the shown
                // text; URL uses 0 to 4, Product 5 to 9 and Text 10 to 13.
                mainAction.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 0));
                headerIcon.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 1));
                mainText.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 2));
                action1.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 3));
                action2.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 4));
                // Close goes to HistoryClickListener instead, with code 1 here, 2 for the product
                // dialog and 4 for the text dialog.
                close.setOnClickListener(new HistoryClickListener(clickListener, 1));

                clickListener.optionsDialog.show();

            } else if (((HistoryItem) clickListener.scans.get(adapterPosition)).record.type.equals("Product")) {
                String product = ((HistoryItem) clickListener.scans.get(adapterPosition)).record.content;

                // Product repeats the URL steps on infoDialog with code_product_dialog; this
                // layout has no mainAction button but has a third action icon.
                clickListener.infoDialog.setContentView(R.layout.code_product_dialog);
                clickListener.infoDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                ImageView close = clickListener.infoDialog.findViewById(R.id.close);
                ImageView headerIcon = clickListener.infoDialog.findViewById(R.id.headerIcon);
                TextView mainText = clickListener.infoDialog.findViewById(R.id.mainText);
                ImageView action1 = clickListener.infoDialog.findViewById(R.id.action1);
                ImageView action2 = clickListener.infoDialog.findViewById(R.id.action2);
                ImageView action3 = clickListener.infoDialog.findViewById(R.id.action3);

                try {
                    mainText.setText(product);
                } catch (Exception e) {
                    // Ignore.
                }

                mainText.post(() -> {
                    if(mainText.getLineCount() > 1) {
                        mainText.setGravity(Gravity.START);
                    }
                });

                headerIcon.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 5));
                mainText.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 6));
                action1.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 7));
                action2.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 8));
                action3.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 9));
                close.setOnClickListener(new HistoryClickListener(clickListener, 2));

                clickListener.infoDialog.show();

            } else if (((HistoryItem) clickListener.scans.get(adapterPosition)).record.type.equals("Text")) {
                String text = ((HistoryItem) clickListener.scans.get(adapterPosition)).record.content;

                // Text uses confirmDialog, and its header icon goes to HistoryClickListener code 3
                // rather than to an item action.
                clickListener.confirmDialog.setContentView(R.layout.code_text_dialog);
                clickListener.confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

                ImageView close = clickListener.confirmDialog.findViewById(R.id.close);
                ImageView headerIcon = clickListener.confirmDialog.findViewById(R.id.headerIcon);
                TextView mainText = clickListener.confirmDialog.findViewById(R.id.mainText);
                ImageView action1 = clickListener.confirmDialog.findViewById(R.id.action1);
                ImageView action2 = clickListener.confirmDialog.findViewById(R.id.action2);
                ImageView action3 = clickListener.confirmDialog.findViewById(R.id.action3);

                try {
                    mainText.setText(text);
                } catch (Exception e) {
                    // Ignore.
                }

                mainText.post(() -> {
                    if(mainText.getLineCount() > 1) {
                        mainText.setGravity(Gravity.START);

                    }
                });

                headerIcon.setOnClickListener(new HistoryClickListener(clickListener, 3));
                mainText.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 10));
                action1.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 11));
                action2.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 12));
                action3.setOnClickListener(new HistoryItemActionListener(clickListener, mainText, 13));
                close.setOnClickListener(new HistoryClickListener(clickListener, 4));

                clickListener.confirmDialog.show();
            }
        }
    }

    /**
     * Returning true consumes the long press, so the row's click handler does not also run for it.
     */
    @Override
    public final boolean onLongClick(View view) {
        int i;
        int adapterPosition = getAdapterPosition();
        HistoryActivity longClickListener = (HistoryActivity) this.longClickListener;

        // A long press anywhere while selecting ends the mode and clears every row, not only the
        // pressed one.
        if (HistoryActivity.selectionMode) {
            HistoryActivity.selectionMode = false;
            longClickListener.setDeleteMode(false);

            for (i = 0; i < longClickListener.scans.size(); i++) {

                ((HistoryItem) longClickListener.scans.get(i)).selected = 0;
            }

            longClickListener.scanAdapter.notifyDataSetChanged();
        } else {
            // Entering the mode marks the pressed row and the loop zeroes all others, so exactly
            // one row starts selected.
            HistoryActivity.selectionMode = true;

            longClickListener.setDeleteMode(true);
            ((HistoryItem) longClickListener.scans.get(adapterPosition)).selected = 1;

            for (i = 0; i < longClickListener.scans.size(); i++) {

                if (i != adapterPosition) {
                    ((HistoryItem) longClickListener.scans.get(i)).selected = 0;
                }
            }

           // A full refresh is needed because every row switches from its icon to a checkbox.
           longClickListener.scanAdapter.notifyDataSetChanged();
        }
        return true;
    }

}
