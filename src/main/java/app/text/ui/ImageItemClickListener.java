/*
 * Moves the image adapter's check mark to the tapped row. It notifies the old selected row, stores
 * the new position, then notifies that row, so both rebind correctly.
 */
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
        this.adapter.notifyItemChanged(this.adapter.selected);
        this.adapter.selected = this.position;
        this.adapter.notifyItemChanged(this.adapter.selected);
    }
}
