/*
 * Adapter for the draggable layer list, backed by the fragment's itemList. Each row draws its
 * layer view into a bitmap for the preview. Its lock checkbox reads and writes the lock state
 * through the fragment, which indexes lockFlags by the layer's position in contentLayout.
 */
package screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;
import com.woxthebox.draglistview.DragItemAdapter;

import layers.LayerItem;

/**
 * Rows of the layer panel: a picture of the layer, which is also the drag handle, and its lock.
 */
public final class LayerAdapter extends DragItemAdapter<LayerItem, LayerAdapter.LayerViewHolder> {
    public final StickerFragment fragment;

    public LayerAdapter(StickerFragment fragment) {
        this.fragment = fragment;
        setItemList(fragment.itemList);
    }

    public static final class LayerViewHolder extends DragItemAdapter.ViewHolder {
        public final ImageView layerImage;
        public final CheckBox lockBox;

        public LayerViewHolder(View itemView) {
            // imgLayer is the drag handle, and false starts a drag on touch rather than after a
            // long press.
            super(itemView, R.id.imgLayer, false);
            layerImage = (ImageView) itemView.findViewById(R.id.imgLayer);
            lockBox = (CheckBox) itemView.findViewById(R.id.chkLock);
        }
    }

    @Override
    public final long getUniqueItemId(int position) {
        // The drag list uses these ids to follow a row while it moves, so each one must be unique.
        return mItemList.get(position).id;
    }

    @Override
    public final LayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LayerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_layer, parent, false));
    }

    @Override
    public final void onBindViewHolder(LayerViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        final View layer = mItemList.get(position).view;
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so that row keeps the image it already had.
        if (layer.getWidth() > 0 && layer.getHeight() > 0) {
            Bitmap picture = Bitmap.createBitmap(layer.getWidth(), layer.getHeight(), Bitmap.Config.ARGB_8888);
            layer.draw(new Canvas(picture));
            holder.layerImage.setImageBitmap(picture);
        }
        final CheckBox lockBox = holder.lockBox;
        // The lock state is looked up by the view's child index, not by the row position, because
        // rows run in reverse order of the children.
        lockBox.setChecked(fragment.lockFlags[fragment.contentLayout.indexOfChild(layer)]);
        lockBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the box after the click has toggled it, so the new state is the one
                // applied.
                fragment.setLocked(layer, lockBox.isChecked());
            }
        });
    }
}
