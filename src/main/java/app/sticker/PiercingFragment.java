/*
 * Shows a sticker grid for a piercing category named by the "categoryName" argument and passes
 * each tapped sticker, tagged "colored", to the host activity, which acts as StickerListener.
 * Every recognised category loads BarberAssets.beardStyles into a StickerAdapter. onActivityResult
 * may rebuild that adapter. On teardown, onDestroyView and onDestroy drop the fragment's
 * references and call releaseResources. releaseResources clears Glide's caches through the
 * application context, also clears the adapter's last ViewHolder, and requests garbage collection.
 */
package app.sticker;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import app.barber.BarberAssets;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import app.listener.StickerListener;

public final class PiercingFragment extends Fragment {
    public StickerAdapter adapter;
    public String color = "colored";
    public String categoryName;
    public String[] stickers;
    public GridView gridView;
    public StickerListener listener;
    public SharedPreferences prefs;

    /**
     * Any Error or Exception is printed and swallowed; the GC requests after the try run in every
     * case.
     */
    public final void releaseResources() {
        try {
            // Glide's disk cache must be cleared off the main thread, so a worker thread does it
            // and nobody joins it.
            new Thread(new Runnable(){
                @Override
                public final void run() {
                    try {
                        com.bumptech.glide.Glide.get(PiercingFragment.this.getActivity().getApplicationContext()).clearDiskCache();
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            com.bumptech.glide.Glide.get(getActivity().getApplicationContext()).clearMemory();
            this.gridView = null;
            // A null adapter or holder throws here; the catch prints it, this.adapter keeps its
            // value and the GC requests still run.
            StickerAdapter.ViewHolder viewHolder = this.adapter.holder;
            viewHolder.stickerImage = null;
            viewHolder.lockImage = null;
            this.adapter = null;
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    /**
     * Same rebuild rule as the other category fragments: all three conditions must hold.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds the grid only for request code 1018 with RESULT_OK, and only when
        // "isAdsDisabled" is true.
        if (resultCode == Activity.RESULT_OK && requestCode == 1018 && PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("isAdsDisabled", false)) {
            // A new adapter over the same array rebinds and reloads every cell.
            this.adapter = new StickerAdapter(getActivity(), this.stickers);
            this.gridView.setAdapter(this.adapter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.item_fragment, viewGroup, false);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // equals is called on this value, so a missing "categoryName" argument throws
        // NullPointerException.
        this.categoryName = getArguments().getString("categoryName");
        // All ten names select the same beardStyles array, so every category shows the same grid;
        // a name outside the list leaves stickers unchanged.
        if (this.categoryName.equals("Ball")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Barbells")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Circular")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Ear")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Flesh")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Labret")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Navel")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Nose")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Scaffold")) {
            this.stickers = BarberAssets.beardStyles;
        } else if (this.categoryName.equals("Tongue")) {
            this.stickers = BarberAssets.beardStyles;
        }
        // Set after the chain, so every category reports "colored" whatever name was given.
        this.color = "colored";
        // Throws ClassCastException if the host activity does not implement StickerListener.
        this.listener = (StickerListener) getActivity();
        this.gridView = (GridView) view.findViewById(R.id.gvSticker);
        // An empty array leaves the grid without an adapter, so no cells appear and no clicks can
        // happen.
        if (this.stickers.length > 0) {
            this.adapter = new StickerAdapter(getActivity(), this.stickers);
            this.gridView.setAdapter(this.adapter);
        }
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes stickers directly, so the grid order must match the array.
                PiercingFragment.this.listener.onStickerSelected(PiercingFragment.this.stickers[position], PiercingFragment.this.color);
            }
        });
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.gridView = null;
        this.adapter = null;
        this.listener = null;
        // releaseResources finds these fields already null, so its holder access throws into its
        // catch before the GC requests run.
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears both caches here, and releaseResources below clears them again.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    com.bumptech.glide.Glide.get(PiercingFragment.this.getActivity().getApplicationContext()).clearDiskCache();
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        com.bumptech.glide.Glide.get(getActivity().getApplicationContext()).clearMemory();
        // holder holds only the most recently bound cell; it stays null until getView has run
        // once.
        if (this.adapter.holder != null) {
            com.bumptech.glide.Glide.get(getActivity().getApplicationContext());
            StickerAdapter stickerAdapter = this.adapter;
            stickerAdapter.holder.stickerImage = null;
            stickerAdapter.holder = null;
        }
        this.adapter = null;
        this.gridView = null;
        this.listener = null;
        releaseResources();
    }

    @Override
    public final void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
