/*
 * Lists font asset paths as text rows, each drawn in its own typeface, with the selected row shown
 * in a different color. getView reuses recycled rows through a FontViewHolder stored as the view's
 * tag. setSelectedPosition moves the highlight by storing the index and refreshing all rows.
 */
package app.text.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import androidx.core.content.ContextCompat;

public final class FontAdapter extends BaseAdapter {
    public Context context;
    /**
     * Index of the highlighted row; it stays -1 until one is chosen, and then no row is
     * highlighted.
     */
    public int selected = -1;
    public final String[] fonts;

    public final class FontViewHolder {
        public TextView label;

        public FontViewHolder() {
        }
    }

    public FontAdapter(Context context, String[] paths) {
        this.context = context;
        this.fonts = paths;
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.fonts.length;
    }

    @Override // android.widget.Adapter
    public final Object getItem(int position) {
        return this.fonts[position];
    }

    @Override // android.widget.Adapter
    public final long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        FontViewHolder holder;
        if (view == null) {
            view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_text, null);
            holder = new FontViewHolder();
            holder.label = (TextView) view.findViewById(R.id.txtAbcdef);
            // Saving the holder as the tag lets a recycled row skip findViewById.
            view.setTag(holder);
        } else {
            holder = (FontViewHolder) view.getTag();
        }
        // The typeface is loaded from assets on every bind, and a path with no matching asset
        // makes createFromAsset throw.
        holder.label.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fonts[position]));
        // The default color is set first because a recycled row may still carry the highlight from
        // another position.
        holder.label.setTextColor(ContextCompat.getColor(this.context, R.color.color_11));
        if (this.selected >= 0 && position == this.selected) {
            holder.label.setTextColor(ContextCompat.getColor(this.context, R.color.color_12));
        }
        return view;
    }

    public final void setSelectedPosition(int position) {
        this.selected = position;
        notifyDataSetChanged();
    }
}
