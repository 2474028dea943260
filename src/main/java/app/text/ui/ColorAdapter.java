/*
 * Shows color swatches from string color codes in a RecyclerView, with a check mark on at most one
 * selected position. Each bind attaches a ColorItemClickListener that moves the selection by
 * position. selectColor moves it by value and refreshes every row.
 */
package app.text.ui;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

public final class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {
    /**
     * Every entry must be a string that Color.parseColor accepts, such as "#RRGGBB". Any other
     * string throws when its row binds.
     */
    public String[] colors;
    /**
     * Row index that shows the check mark; -1 means no row is checked.
     */
    public int selected = -1;

    public ColorAdapter(String[] colors) {
        this.colors = colors;
    }

    public static final class ColorViewHolder extends RecyclerView.ViewHolder {
        public ImageView colorView;
        public ImageView checkView;
        public LinearLayout itemLayout;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.colorView = (ImageView) itemView.findViewById(R.id.img1);
            this.checkView = (ImageView) itemView.findViewById(R.id.img2);
            this.itemLayout = (LinearLayout) itemView.findViewById(R.id.linLayouts);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.colors.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ColorViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        ColorViewHolder viewHolder = new ColorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle, parent, false));
        // The second argument is really the view type, which equals the row index here, so each
        // item view's id is its row index.
        viewHolder.itemView.setId(position);
        viewHolder.itemView.setFocusable(false);
        viewHolder.itemView.setFocusableInTouchMode(false);
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ColorViewHolder holder, int position) {
        holder.colorView.setBackgroundColor(Color.parseColor(this.colors[position]));
        holder.checkView.setVisibility(this.selected == position ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener holding this position is attached on every bind.
        holder.itemLayout.setOnClickListener(new ColorItemClickListener(this, position));
    }

    // Selects the entry equal to the given color, or -1 when none matches.
    public final int selectColor(String color) {
        int selected = -1;
        for (int i = 0; i < this.colors.length; i++) {
            // The match is an exact, case-sensitive string comparison, so "#ff0000" does not
            // select "#FF0000".
            if (this.colors[i].equals(color)) {
                selected = i;
                break;
            }
        }
        this.selected = selected;
        // Every row rebinds, so the old check mark disappears. For example, with {"#FF0000",
        // "#00FF00"}, selectColor("#00FF00") returns 1 and checks the second row.
        notifyDataSetChanged();
        return selected;
    }
}
