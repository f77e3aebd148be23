/*
 * Binds HistoryItem records to HistoryItemHolder rows inflated from scan_item. Each row shows the
 * record's type, its content and a two-line time-and-date label built from record.time as
 * milliseconds since the epoch. The static HistoryActivity.selectionMode flag switches every bound
 * row between a type icon and a checkbox that mirrors item.selected, so changing the flag needs a
 * full rebind to show. The adapter passes its two callbacks to each holder it creates, and the
 * holder handles taps.
 */
package converter.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravevel.converter.HistoryActivity;
import com.dravevel.converter.R;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import model.HistoryItem;

/**
 * The type History adapter.
 *
 */
public  final  class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list; every element must be a HistoryItem or the cast in onBindViewHolder fails.
     */
    public final ArrayList items;
    public final Context context;
    public final ClickCallback clickListener;
    public final LongClickCallback longClickListener;

    public HistoryAdapter(ArrayList items, Context context, ClickCallback clickListener, LongClickCallback longClickListener) {
        this.items = items;
        this.context = context;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    /**
     * Gets item count.
     *
     * @return the item count
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HistoryItemHolder itemHolder = (HistoryItemHolder) viewHolder;
        HistoryItem item = (HistoryItem) this.items.get(i);
        itemHolder.titleView.setText(item.record.type);
        itemHolder.descriptionView.setText(item.record.content);

        String date = "";
        // record.time must hold a decimal millisecond count; parsing sits outside the try, so only
        // formatting failures fall back to the empty date.
        long time = Long.parseLong(item.record.time);

        try {
            DateFormat dateFormat = new SimpleDateFormat("MMM dd, yyyy");
            DateFormat timeFormat = new SimpleDateFormat("h:mm aa");
            // The clock time goes on the first line and the month-day-year date on the second,
            // both formatted in the default locale.
            date = timeFormat.format(new Date(time)) + "\n" + dateFormat.format(new Date(time));
        } catch (Exception e) {
            // Ignore.
        }

        itemHolder.dateView.setText(date);

        // In selection mode the checkbox is checked only when selected equals 1; any other value
        // shows it unchecked.
        if (HistoryActivity.selectionMode) {
            itemHolder.iconView.setVisibility(View.INVISIBLE);
            itemHolder.selectBox.setVisibility(View.VISIBLE);
            itemHolder.selectBox.setChecked(item.selected == 1);

        } else {
            itemHolder.iconView.setVisibility(View.VISIBLE);
            itemHolder.selectBox.setVisibility(View.INVISIBLE);

            // A type other than these four sets no drawable, so a recycled row keeps the icon it
            // showed before.
            if (item.record.type.equals("Document")) {
                itemHolder.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_text_snippet));
            } else if (item.record.type.equals("URL")) {
                itemHolder.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_link));
            } else if (item.record.type.equals("Product")) {
                itemHolder.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_cart));
            } else if (item.record.type.equals("Text")) {
                itemHolder.iconView.setImageDrawable(ContextCompat.getDrawable(this.context, R.drawable.ic_title_t));
            }
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false so RecyclerView adds the row itself; both callbacks go to the
        // holder.
        return new HistoryItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.scan_item, viewGroup, false), this.clickListener, this.longClickListener);
    }

}
