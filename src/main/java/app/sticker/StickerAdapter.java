package app.sticker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.h_2;
import com.bumptech.glide.i_2;
import com.image.utils.ImageView1;
import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import java.util.Objects;

import app.util.ResourceLoader;

import k3.g_2;

import u2.l_2;

/**
 * Shows one image per entry in stickers, each loaded from bytes that ResourceLoader reads for that
 * entry. Rows are inflated with no parent, which is why InflateParams is suppressed.
 */
@SuppressLint("InflateParams")
public final class StickerAdapter extends BaseAdapter {
    public Activity activity;
    public String[] stickers;
    /**
     * Points only at the holder of the row bound most recently, not at every row.
     */
    public ViewHolder holder = null;

    public final class ViewHolder {
        public ImageView1 stickerImage;
        public ImageView lockImage;
    }

    @Override
    public final long getItemId(int i) {
        // Every row reports id 0, so ids never tell rows apart.
        return (long) 0;
    }

    public StickerAdapter(Activity activity, String[] stickerArr) {
        this.activity = activity;
        this.stickers = stickerArr;
        LayoutInflater.from(activity);
    }

    @Override
    public final int getCount() {
        return this.stickers.length;
    }

    @Override
    public final Object getItem(int i) {
        return this.stickers[i];
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled view carries its holder in its tag, so the child lookups run once per
        // inflated row.
        if (view == null) {
            view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(R.layout.item_imgview, null);
            this.holder = new ViewHolder();
            this.holder.stickerImage = (ImageView1) view.findViewById(R.id.squareImg);
            this.holder.lockImage = (ImageView) view.findViewById(R.id.imgLocks);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        String str = this.stickers[i];
        ImageView1 imageView1 = this.holder.stickerImage;

        i_2 manager = com.bumptech.glide.b_2.g(this.activity.getApplicationContext());
        // Runs on every bind, recycled rows included.
        byte[] imageBytes = ResourceLoader.readBytes(this.activity, str);
        Objects.requireNonNull(manager);
        h_2 request = new h_2<>(manager.k, manager, Drawable.class, manager.l).D(imageBytes);
        if (!request.h(4)) {
            request = request.a(g_2.w(l_2.a));
        }
        if (!request.h(256)) {
            // The shared options object is built once, kept in a static field and reused for every
            // later row.
            if (g_2.K == null) {
                g_2 options = new g_2().r(true);
                options.b();
                g_2.K = options;
            }
            request = request.a(g_2.K);
        }
        k3.a_2 baseOptions = ((h_2) ((h_2) request.f(l_2.a)).r(true)).F();

        Objects.requireNonNull(baseOptions);
        k3.a_2 configured = (h_2) baseOptions.o(f3.i_2.b, Boolean.TRUE);

        Objects.requireNonNull(configured);
        b3.l_2.b_2 strategy = b3.l_2.c;
        ((h_2) ((h_2) ((h_2) configured.t(new b3.i_2())).l(R.drawable.btn_load)).g()).C(imageView1);
        // 8 is View.GONE, so the lock overlay is hidden for every sticker.
        this.holder.lockImage.setVisibility(8);
        return view;
    }
}
