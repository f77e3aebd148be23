package converter.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.g0_2;
import androidx.recyclerview.widget.g1_2;

import com.dravevel.converter.R;

import compat.ContextCompatHelper;

import java.util.ArrayList;
import java.util.List;

import models.LanguageItem;

/**
 * The  Language adapter.
 *
 */
public final class LanguageAdapter extends g0_2 {
    /**
     * Each LanguageItem's selected flag drives its row. LanguageItemHolder changes the flags
     * through HomeActivity.languages, so that list must match this one position for position.
     */
    public final List items;
    public final Context context;
    public final LanguageSelectListener callback;

    public LanguageAdapter(ArrayList items, Context context, LanguageSelectListener callback) {
        this.items = items;
        this.context = context;
        this.callback = callback;

        SharedPreferences sharedPreferences = context.getSharedPreferences("com.soulcloud.dravevel.settings", Context.MODE_PRIVATE);
        SharedPreferences adPreferences = context.getSharedPreferences("com.soulcloud.dravevel.adsettings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        SharedPreferences.Editor adEditor = adPreferences.edit();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(g1_2 viewHolder, int i) {
        LanguageItemHolder languageItemHolder = (LanguageItemHolder) viewHolder;
        LanguageItem languageItem = (LanguageItem) this.items.get(i);
        languageItemHolder.languageRadio.setText(languageItem.name);

        // Both branches set the checked state and the background, because a recycled row still
        // carries the previous item's state.
        if (languageItem.selected) {
            languageItemHolder.languageRadio.setChecked(true);
            languageItemHolder.itemLayout.setBackground(ContextCompatHelper.getDrawable(this.context, R.drawable.language_pill_select));
        } else {
            languageItemHolder.languageRadio.setChecked(false);
            languageItemHolder.itemLayout.setBackground(ContextCompatHelper.getDrawable(this.context, R.drawable.button_clear));

        }
    }

    @Override
    public final g1_2 onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_language, viewGroup, false);
        // Every holder gets the shared callback, which it casts to HomeActivity on click.
        return new LanguageItemHolder(view, this.callback);

    }

}
