/*
 * Binds LanguageItem entries to LanguageItemHolder rows inflated from list_item_language, showing
 * each name on a radio button. The item's selected flag drives both the radio check and the row
 * background. The selection therefore lives in the data, and each rebind restores it on recycled
 * rows. Clicks are handled by the holder, which receives the callback when created.
 */
package converter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevel.converter.R;

import ui.LanguageSelectionListener;

import java.util.ArrayList;
import java.util.List;

import model.LanguageItem;

/**
 * The  Language adapter.
 *
 */
public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List items;
    public final Context context;
    public final LanguageSelectionListener callback;

    /**
     * Takes an ArrayList but keeps it as a List; every element must be a LanguageItem or the bind
     * cast fails.
     */
    public LanguageAdapter(ArrayList items, Context context, LanguageSelectionListener callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        LanguageItemHolder languageItemHolder = (LanguageItemHolder) viewHolder;
        LanguageItem languageItem = (LanguageItem) this.items.get(i);
        languageItemHolder.languageRadio.setText(languageItem.name);

        // Both branches set the check state and background explicitly, since a recycled holder
        // still carries the previous row's values.
        if (languageItem.selected) {
            languageItemHolder.languageRadio.setChecked(true);
            languageItemHolder.itemLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.language_pill_select));
        } else {
            languageItemHolder.languageRadio.setChecked(false);
            languageItemHolder.itemLayout.setBackground(ContextCompat.getDrawable(this.context, R.drawable.button_clear));

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_language, viewGroup, false);
        return new LanguageItemHolder(view, this.callback);

    }

}
