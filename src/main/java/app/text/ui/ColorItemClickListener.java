package app.text.ui;

import android.view.View;

public final class ColorItemClickListener implements View.OnClickListener {
    public final ColorAdapter adapter;
    public final int position;

    public ColorItemClickListener(ColorAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        ColorAdapter colorAdapter = this.adapter;
        // The old row is refreshed before selected changes so its check mark hides. The new row is
        // then refreshed so its check mark shows.
        colorAdapter.notifyItemChanged(colorAdapter.selected);
        ColorAdapter colorAdapter2 = this.adapter;
        colorAdapter2.selected = this.position;
        colorAdapter2.notifyItemChanged(this.adapter.selected);
    }
}
