/*
 * Row holder that moves the single language selection to the tapped row, working directly on
 * HomeActivity, to which the callback is cast.
 */
package converter.ui;

import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dravevel.converter.HomeActivity;
import com.dravevel.converter.R;

import ui.LanguageSelectionListener;

public final class LanguageItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ConstraintLayout itemLayout;
    public final RadioButton languageRadio;
    public final LanguageSelectionListener callback;

    public LanguageItemHolder(View view, LanguageSelectionListener callback) {
        super(view);
        this.callback = callback;
        this.languageRadio = (RadioButton) view.findViewById(R.id.languageItem);
        this.itemLayout = (ConstraintLayout) view.findViewById(R.id.itemLayout);
        // The radio and the row both route here, so tapping either one selects the language.
        this.languageRadio.setOnClickListener(this);
        this.itemLayout.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int adapterPosition = getAdapterPosition();
        String name = this.languageRadio.getText().toString();

        HomeActivity callback = (HomeActivity) this.callback;
        // The old row is cleared and notified before the index moves, so both rows rebind; moving
        // from index 2 to 5 notifies 2, then 5. Tapping the already selected row clears and
        // re-sets the same entry.
        callback.languages.get(callback.selectedLanguageIndex).selected = false;
        callback.languageAdapter.notifyItemChanged(callback.selectedLanguageIndex);
        callback.selectedLanguageIndex = adapterPosition;
        callback.languages.get(adapterPosition).selected = true;
        callback.languageAdapter.notifyItemChanged(callback.selectedLanguageIndex);
        // The shown name is read from the radio's text, not from the list entry.
        callback.descriptionText.setText(name);
    }
}
