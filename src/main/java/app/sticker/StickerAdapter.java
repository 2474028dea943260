/*
 * Binds sticker names to grid cells. For each position, getView reads the image bytes with
 * ResourceLoader.readBytes and Glide loads them into the cell's square image, showing a
 * placeholder until the load finishes. Cells are reused through a ViewHolder kept in the view's
 * tag. The holder field keeps the last one bound so the fragments can clear it on teardown.
 */
package app.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.image.utils.ImageView1;
import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import loader.ResourceLoader;

@SuppressLint("InflateParams")
public final class StickerAdapter extends BaseAdapter {
    public Activity activity;
    public String[] stickers;
    /**
     * Overwritten on every getView call, so it points only at the cell bound last.
     */
    public ViewHolder holder = null;

    public final class ViewHolder {
        public ImageView1 stickerImage;
        public ImageView lockImage;
    }

    @Override
    public final long getItemId(int position) {
        // Every position returns id 0, so ids cannot tell items apart.
        return 0;
    }

    public StickerAdapter(Activity activity, String[] stickerArr) {
        this.activity = activity;
        this.stickers = stickerArr;
    }

    @Override
    public final int getCount() {
        return this.stickers.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.stickers[position];
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated with no parent, so layout params from the item root are not applied against
            // the grid; the class-level SuppressLint covers this.
            view = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_imgview, null);
            this.holder = new ViewHolder();
            this.holder.stickerImage = (ImageView1) view.findViewById(R.id.squareImg);
            this.holder.lockImage = (ImageView) view.findViewById(R.id.imgLocks);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        // Reads the bytes on the calling thread on every bind, recycled cells included.
        byte[] imageBytes = ResourceLoader.readBytes(this.activity, this.stickers[position]);
        // With no disk cache and memory cache skipped, each bind decodes the bytes again instead
        // of reusing an earlier result.
        Glide.with(this.activity.getApplicationContext()).load(imageBytes).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).dontAnimate().centerCrop().placeholder(R.drawable.btn_load).into(this.holder.stickerImage);
        // The lock overlay is hidden for every sticker.
        this.holder.lockImage.setVisibility(View.GONE);
        return view;
    }
}
