package screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;
import com.woxthebox.draglistview.DragListView;

import java.util.ArrayList;

import app.jallatia.StickerView;
import layers.LayerItem;

/**
 * The layer panel: lists the children of contentLayout (frameMain) top-most first, each with a
 * lock toggle, and reorders them by drag. Act_Main fills itemList, lockFlags and lockMode.
 */
public final class StickerFragment extends Fragment {
    public FrameLayout contentLayout;
    public FrameLayout panel;
    public Button unlockButton;
    public ArrayList<LayerItem> itemList = new ArrayList<>();
    public View emptyView;
    public View listContainer;
    public boolean[] lockFlags;
    /**
     * "Lock_All" while every layer is unlocked, "UnLock_All" while every one is locked, otherwise
     * "Lock_Mixed". The check icon locks all only in "Lock_All".
     */
    public String lockMode = "Lock_All";
    public ImageView checkIcon;
    public DragListView dragList;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_layers, container, false);
        emptyView = view.findViewById(R.id.txtEmpty);
        listContainer = view.findViewById(R.id.relLayers);
        checkIcon = (ImageView) view.findViewById(R.id.imgCheck);
        dragList = (DragListView) view.findViewById(R.id.dragList);
        dragList.setDragListListener(new DragListView.DragListListenerAdapter() {
            @Override
            public void onItemDragEnded(int fromPosition, int toPosition) {
                moveLayer(fromPosition, toPosition);
            }
        });
        checkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean lock = lockMode.equals("Lock_All");
                for (int i = 0; i < contentLayout.getChildCount(); i++) {
                    setLocked(contentLayout.getChildAt(i), lock);
                }
                dragList.getAdapter().notifyDataSetChanged();
            }
        });
        // Closing goes through the unlock button, whose click slides an open panel out.
        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                unlockButton.performClick();
            }
        });
        return view;
    }

    public final void refreshItems() {
        dragList.setAdapter(new LayerAdapter(this), true);
    }

    /**
     * A locked sticker loses its drag handler, so it stays where it is.
     */
    public final void setLocked(View layer, boolean locked) {
        if (layer instanceof StickerView) {
            StickerView sticker = (StickerView) layer;
            sticker.touchEnabled = sticker.setLockState(!locked);
        }
        updateLockMode();
    }

    public final void updateLockMode() {
        int count = contentLayout.getChildCount();
        int lockedCount = 0;
        lockFlags = new boolean[count];
        for (int i = 0; i < count; i++) {
            View child = contentLayout.getChildAt(i);
            lockFlags[i] = child instanceof StickerView && "LOCKED".equals(((StickerView) child).getLockUnlockStatus());
            if (lockFlags[i]) {
                lockedCount++;
            }
        }
        lockMode = lockedCount == 0 ? "Lock_All" : lockedCount == count ? "UnLock_All" : "Lock_Mixed";
        checkIcon.setImageResource(lockedCount == 0 ? R.drawable.btn_check_off : R.drawable.btn_check_on);
    }

    /**
     * Rows run top-most first, so row p shows child count - 1 - p.
     */
    public final void moveLayer(int fromPosition, int toPosition) {
        int last = contentLayout.getChildCount() - 1;
        View layer = contentLayout.getChildAt(last - fromPosition);
        contentLayout.removeView(layer);
        contentLayout.addView(layer, last - toPosition);
        updateLockMode();
    }
}
