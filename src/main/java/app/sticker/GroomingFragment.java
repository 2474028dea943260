/*
 * Shows a grid of style stickers for the category named by the "categoryName" argument and passes
 * each tapped sticker, with a color tag, to the host activity, which is cast to StickerListener.
 * onCreateView picks the array from BarberAssets and sets "white" for Beard, Hair Style and
 * Mustache. The grid gets a StickerAdapter, which onActivityResult may rebuild. On teardown,
 * onDestroyView and onDestroy drop the grid, adapter and listener, then call releaseResources to
 * clear Glide's caches and request garbage collection.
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

public final class GroomingFragment extends Fragment {
    public StickerAdapter adapter;
    /**
     * Stays "colored" unless one of the three named categories replaces it; it is sent along with
     * every selection.
     */
    public String color = "colored";
    public String categoryName;
    public String[] stickers;
    public GridView gridView;
    public StickerListener listener;
    public SharedPreferences prefs;

    /**
     * If clearing the memory cache throws, the catch prints it and skips the field nulling, but
     * the finalization and GC requests after the try still run.
     */
    public final void releaseResources() {
        try {
            // Glide requires clearDiskCache to run off the main thread, so it gets its own worker
            // thread; nothing waits for that thread to finish.
            new Thread(new Runnable(){
                @Override
                public final void run() {
                    try {
                        com.bumptech.glide.Glide.get(GroomingFragment.this.getActivity()).clearDiskCache();
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            // clearMemory runs on the calling thread, which is the main thread when called from a
            // lifecycle method.
            com.bumptech.glide.Glide.get(getActivity()).clearMemory();
            this.gridView = null;
            this.adapter = null;
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Rebuilds the grid only for request code 1018 with RESULT_OK, and only when
        // "isAdsDisabled" is true.
        if (resultCode == Activity.RESULT_OK && requestCode == 1018 && PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("isAdsDisabled", false)) {
            // Builds a fresh adapter over the same array, so every cell is bound and loaded again.
            this.adapter = new StickerAdapter(getActivity(), this.stickers);
            this.gridView.setAdapter(this.adapter);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.item_fragment, viewGroup, false);
        this.prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // The argument must be present, because equals is called on it; a missing key throws
        // NullPointerException.
        this.categoryName = getArguments().getString("categoryName");
        // Any name outside these three leaves stickers and color unchanged.
        if (this.categoryName.equals("Beard")) {
            this.stickers = BarberAssets.beardStyles;
            this.color = "white";
        } else if (this.categoryName.equals("Hair Style")) {
            this.stickers = BarberAssets.hairStyles;
            this.color = "white";
        } else if (this.categoryName.equals("Mustache")) {
            this.stickers = BarberAssets.mustacheStyles;
            this.color = "white";
        }
        // The host activity must implement StickerListener, or this cast throws
        // ClassCastException.
        this.listener = (StickerListener) getActivity();
        this.gridView = (GridView) view.findViewById(R.id.gvSticker);
        // With an empty array the grid gets no adapter and shows no cells.
        if (this.stickers.length > 0) {
            this.adapter = new StickerAdapter(getActivity(), this.stickers);
            this.gridView.setAdapter(this.adapter);
        }
        this.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes stickers directly, so the grid order must match the array.
                GroomingFragment.this.listener.onStickerSelected(GroomingFragment.this.stickers[position], GroomingFragment.this.color);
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
        // The fields are already null here, so releaseResources only has cache clearing and GC
        // requests left to do.
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clears both caches here, and again in releaseResources below.
        new Thread(new Runnable() {
            @Override
            public final void run() {
                try {
                    com.bumptech.glide.Glide.get(GroomingFragment.this.getActivity()).clearDiskCache();
                    Thread.sleep(100);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
        com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        // holder is the ViewHolder from the most recent getView call; it is null if no cell was
        // ever bound.
        if (this.adapter.holder != null) {
            com.bumptech.glide.Glide.get(getActivity());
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
