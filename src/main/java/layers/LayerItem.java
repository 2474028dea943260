package layers;

import android.view.View;

/**
 * One row of the layer panel: a child of frameMain and the unique id of its row.
 */
public final class LayerItem {
    public final Long id;
    public final View view;

    public LayerItem(Long id, View view) {
        this.id = id;
        this.view = view;
    }
}
