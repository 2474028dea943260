package app.text.ui;

import android.view.View;

public final class ImageItemClickListener implements View.OnClickListener {
    public final ImageAdapter adapter;
    public final int position;

    public ImageItemClickListener(ImageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ImageAdapter imageAdapter = this.adapter;
        // The old row is refreshed before selected changes so its check mark hides. The new row is
        // then refreshed so its check mark shows.
        imageAdapter.notifyItemChanged(imageAdapter.selected);
        ImageAdapter imageAdapter2 = this.adapter;
        imageAdapter2.selected = this.position;
        imageAdapter2.notifyItemChanged(this.adapter.selected);
    }
}
