/*
 * Shows drawable resources as selectable thumbnails in a RecyclerView, with a check mark on at
 * most one selected position. Each bind attaches an ImageItemClickListener that moves the
 * selection and refreshes the rows it affects.
 */
package app.text.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

public final class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    /**
     * Drawable resource ids that setImageResource draws in each row.
     */
    public int[] images;
    /**
     * Row index that shows the check mark; -1 until a row is tapped, so at first no mark shows.
     */
    public int selected = -1;

    public ImageAdapter(int[] images) {
        this.images = images;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView checkView;
        public LinearLayout itemLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img1);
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
        // Each row has its own view type, so a holder is only rebound to the position it was
        // created for.
        return position;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.images.length;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        ImageViewHolder viewHolder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle, parent, false));
        // The second argument is the view type, equal to the row index here, so each item view's
        // id is its row index.
        viewHolder.itemView.setId(position);
        viewHolder.itemView.setFocusable(false);
        viewHolder.itemView.setFocusableInTouchMode(false);
        return viewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.imageView.setImageResource(this.images[position]);
        holder.checkView.setVisibility(this.selected == position ? View.VISIBLE : View.INVISIBLE);
        // A fresh listener holding this position replaces the previous one on every bind.
        holder.itemLayout.setOnClickListener(new ImageItemClickListener(this, position));
    }
}
