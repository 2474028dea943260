/*
 * Runs the photo-editing screen: the user adds stickers to a loaded photo, either picked from the
 * pager tabs or rendered as text by Act_Text, then moves, recolors, fades and erases them, and
 * finally saves a PNG before ShareImage opens. Every StickerView sits in frameMain, and selection
 * is never stored: most handlers scan frameMain and act on the first child whose border is
 * visible. setStickerEditMode zooms stickerCanvas onto one sticker, and resetStickerState undoes
 * that zoom and clears every selection, which is why saving and snapshotting call it first. When
 * AdPolicy allows ads, onCreate loads an interstitial that AdWaitRunnable shows after a successful
 * save.
 */
package com.beltavex.main;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import ads.AdPolicy;

import aderror.LoadFailure;

import adunit.AdLoadCallback;
import adunit.AdParams;
import adunit.FullScreenAd;

import colorpicker.ColorPickerDialog;

import com.compact.PagerSlidingTabStrip;
import com.google.android.gms.ads.MobileAds;
import com.talsarix.operate.barber.shop.hair.beard.mustache.ConsentManager;
import com.talsarix.operate.barber.shop.hair.beard.mustache.R;
import com.talsarix.operate.barber.shop.hair.beard.mustache.ShareImage;
import com.calnodor.Act_Text;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import layers.LayerItem;

import app.jallatia.ComponentInfo;
import app.jallatia.JallaTiaView;
import app.jallatia.StickerView;
import app.listener.StickerListener;

import magnifier.MagnifierView;

import pager.ItemPagerAdapter;
import pager.ItemPagerAdapter2;

import picker.ColorChangedListener;

import screen.AdsConsentListener;
import screen.DismissListener;
import screen.LoadImageRunnable;
import screen.MainTouchListener;
import screen.StickerFragment;

import app.barber.BarberAssets;
import app.barber.RepeatTouchListener;

import uz.shift.colorpicker.LineColorPicker;

/**
 * Registers itself as the click listener, the seek-bar listener and both sticker listeners, so
 * taps, slider moves and sticker gestures all come back to onClick, onProgressChanged and the
 * on...Down methods below, which share the fields that follow.
 */
@SuppressLint("ClickableViewAccessibility")
public class Act_Main extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, StickerView.StickerListener, StickerListener {

    /**
     * Tapping this layout runs hideSubPanel, which closes the sticker controls and clears every
     * selection.
     */
    public RelativeLayout mainLayout;
    /**
     * Layer that saving and ibHideLayer render into a bitmap; setStickerEditMode scales and shifts
     * it to zoom onto one sticker, and addSticker uses its size to place and bound new stickers.
     */
    public RelativeLayout stickerCanvas;
    /**
     * Parent of every StickerView. Handlers scan these children in index order and treat any child
     * with a visible border as selected, usually stopping at the first one they find.
     */
    public FrameLayout frameMain;
    public RelativeLayout controlsLayout, saveLayout, textLayout, tattooLayout, subControlLayout;
    public ImageView mainImage, doneImage;
    public Button optionButton, unlockAllButton, undoButton, redoButton;
    /**
     * Erase settings panel, shown only by btn_opation while a sticker is in erase mode; most other
     * actions hide it again.
     */
    public RelativeLayout eraseLayout;
    /**
     * Opacity feeds setAlphaProg, color feeds setHueProg and the brush bar feeds
     * setChangeBrushSize, in each case for the first bordered sticker only; see onProgressChanged.
     */
    public SeekBar opacitySeekBar, colorSeekBar, brushEraseSeekBar;
    /**
     * Hosts stickerFragment's layer list. btnUnlockAll slides it in or out; when it hides, the
     * panel stays visible for the 200 ms slide and is set GONE afterwards.
     */
    public FrameLayout panelContainer;
    public RelativeLayout editButtonLayout, colorLayout, opacityLayout, controlLayout;
    public LinearLayout bottomLayout, editLayout, subControlBar, controlsSubLayout, colorSubLayout;
    public RelativeLayout tattoo3Layout;
    public RelativeLayout useLayout;
    public LineColorPicker colorPicker;
    /**
     * Layer list fragment; onCreate hands it frameMain, the panel and the unlock button, and
     * btnUnlockAll rebuilds its item list each time the panel opens.
     */
    public StickerFragment stickerFragment;
    public PagerSlidingTabStrip itemTabStrip, itemTabStrip2;
    public Typeface typeface;
    /**
     * Two sticker-picker pagers inside tattooLayout; the visibility of tattoo3Layout decides which
     * of them onActivityResult forwards results to.
     */
    public ViewPager itemPager, itemPager2;
    public ItemPagerAdapter itemAdapter;
    public ItemPagerAdapter2 itemAdapter2;
    /**
     * Both values go to RepeatTouchListener for the four arrow buttons that nudge the selected
     * sticker.
     */
    public int touchDelay = 200;
    public int touchInterval = 25;
    /**
     * Rotation sent to Act_Text and read back from it, together with the text-style fields below.
     */
    public float textRotation = 0.0f;
    /**
     * These text-style fields are the defaults sent to Act_Text and are overwritten by its result
     * (request 908).
     */
    public int shadowColor = Color.BLACK;
    public int shadowProgress = 0;
    /**
     * Last solid color applied to a sticker. It seeds the line picker and ColorPickerDialog, and
     * updateSelection, applyStickerColor and a request 1019 result overwrite it.
     */
    public int stickerColor = Color.parseColor("#ffffff");
    public int textAlpha = 100;
    public int textColor = Color.WHITE;
    public int bgAlpha = 0;
    public int bgColor = Color.BLACK;
    public String bgDrawable = "0";
    public String fontName = "btn_font.ttf";
    /**
     * Index 0 to 3 are the control, color, opacity and edit tabs, matching the tabLabels entries;
     * highlightTab finds a tab by its icon's view id, and index 3 also shows the edit state.
     */
    public ImageView[] tabIcons = new ImageView[4];
    public TextView[] tabLabels = new TextView[4];
    /**
     * Photo bitmap that btn_opation crops under the sticker being erased; sticker positions are
     * used directly as pixel coordinates in this bitmap.
     */
    public Bitmap currentBitmap = null;
    public float screenWidth;
    public ConsentManager adHelper;
    public FullScreenAd interstitialAd;
    public float workHeight;
    /**
     * Color type given to the next sticker: the type passed to onStickerSelected, or colored for a
     * text result.
     */
    public String stickerType;
    /**
     * Static, so one bitmap is shared by every instance. On a request 908 result, onActivityResult
     * turns it into a new colored sticker whenever it is non-null, and ibHideLayer replaces it
     * with a fresh snapshot of stickerCanvas.
     */
    public static Bitmap cachedBitmap = null;

    /**
     * Writes the current picture of stickerCanvas to a PNG in the public Pictures folder. The
     * capture happens in onPreExecute on the UI thread, the file work runs in doInBackground, and
     * onPostExecute moves on to sharing; an empty result string means nothing was saved.
     */
    public final class SaveImageTask extends AsyncTask<String, String, String> {
        public final ProgressDialog progressDialog = new ProgressDialog(Act_Main.this);
        public Bitmap bitmap = null;
        /**
         * Stays empty until doInBackground picks a file name; the share intent and AdWaitRunnable
         * both read it.
         */
        public String savedPath = "";

        @Override
        public final void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage(Act_Main.this.getResources().getString(R.string.save_image));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            // The capture is done here on the UI thread, before the background step, because views
            // are drawn on that thread; the drawing cache is tried first.
            try {
                Act_Main.this.stickerCanvas.setDrawingCacheEnabled(true);
                this.bitmap = Bitmap.createBitmap(Act_Main.this.stickerCanvas.getDrawingCache());
                Act_Main.this.stickerCanvas.setDrawingCacheEnabled(false);
            } catch (Error | Exception e) {
                e.printStackTrace();
            }
            // Fallback for when the cache gave nothing or threw: the layout is drawn into a new
            // ARGB_8888 bitmap of its current size. If this also fails, bitmap stays null and
            // doInBackground returns an empty path.
            if (this.bitmap == null) {
                try {
                    this.bitmap = Bitmap.createBitmap(Act_Main.this.stickerCanvas.getWidth(), Act_Main.this.stickerCanvas.getHeight(), Bitmap.Config.ARGB_8888);
                    Act_Main.this.stickerCanvas.draw(new Canvas(this.bitmap));
                } catch (Error | Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final String doInBackground(String... params) {
            // An empty result tells onPostExecute that no file was written.
            String str = "";
            try {
                if (this.bitmap != null) {
                    // The target folder is save_location under the shared Pictures directory. It
                    // is created when absent, and if mkdirs fails the error toast is shown
                    // instead.
                    File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/" + Act_Main.this.getResources().getString(R.string.save_location));
                    if (file.exists() || file.mkdirs()) {
                        // The name is Photo_ plus the current time in milliseconds plus .png, so
                        // two saves made in the same millisecond write to the same file.
                        this.savedPath = file.getPath() + File.separator + ("Photo_" + System.currentTimeMillis() + ".png");
                        File imageFile = new File(this.savedPath);
                        if (!imageFile.exists()) {
                            imageFile.createNewFile();
                        }
                        // The stream closes when the block ends. PNG is lossless, so the quality
                        // value 100 has no effect on the output.
                        try (FileOutputStream out = new FileOutputStream(imageFile)) {
                            this.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                        }
                        // The capture is recycled once it has been written, which frees its pixels
                        // before the activity moves on.
                        if (this.bitmap != null) {
                            this.bitmap.recycle();
                            this.bitmap = null;
                        }
                        // Media-scan broadcast, so that gallery apps list the new file.
                        Act_Main.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
                        str = this.savedPath;
                    } else {
                        Log.d("", "Can't create directory to save image.");
                        // The toast is posted to the UI thread because doInBackground runs on a
                        // worker thread.
                        Act_Main.this.runOnUiThread(() -> Toast.makeText(Act_Main.this.getApplicationContext(), Act_Main.this.getResources().getString(R.string.save_error), Toast.LENGTH_LONG).show());
                    }
                }
            } catch (Error | Exception e) {
                // Because Error is caught as well, an OutOfMemoryError while compressing ends here
                // with an empty result, since str is set only after every step has succeeded.
                e.printStackTrace();
            }
            return str;
        }

        @Override
        public final void onPostExecute(String str) {
            super.onPostExecute(str);
            this.progressDialog.dismiss();
            // An empty path stops here, with no share screen and no ad.
            if (!str.equals("")) {
                try {
                    // With ads on, a blocking dialog waits 2000 ms before AdWaitRunnable opens
                    // ShareImage and shows any loaded interstitial. Without ads, ShareImage opens
                    // at once with the same path and from extras.
                    if (AdPolicy.shouldShowAds(Act_Main.this.getApplicationContext())) {
                        ProgressDialog adDialog = ProgressDialog.show(Act_Main.this, "", "Interstitial ad...", true);
                        adDialog.setCancelable(false);
                        adDialog.setCanceledOnTouchOutside(false);
                        new Handler().postDelayed(new AdWaitRunnable(this, adDialog), 2000L);
                    } else {
                        Intent intent = new Intent(Act_Main.this, ShareImage.class);
                        intent.putExtra("path", this.savedPath);
                        intent.putExtra("from", "PeircingImage");
                        Act_Main.this.startActivity(intent);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    /**
     * Ends the ad wait after a save: closes the dialog, opens ShareImage as the ad-free branch
     * does, then shows the interstitial when one has loaded.
     */
    public final class AdWaitRunnable implements Runnable {
        public final SaveImageTask task;
        public final ProgressDialog dialog;

        public AdWaitRunnable(SaveImageTask task, ProgressDialog dialog) {
            this.task = task;
            this.dialog = dialog;
        }

        @Override
        public final void run() {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            Intent intent = new Intent(Act_Main.this, ShareImage.class);
            intent.putExtra("path", this.task.savedPath);
            intent.putExtra("from", "PeircingImage");
            Act_Main.this.startActivity(intent);
            // interstitialAd is null while the ad is loading, after a failed load, or once
            // AdDismissCallback has dropped an ad that was shown; in those cases only the share
            // screen opens.
            if (Act_Main.this.interstitialAd != null) {
                Act_Main.this.interstitialAd.show(Act_Main.this);
            }
        }
    }

    /**
     * Drops the interstitial once it has closed or failed to show, so it is never shown twice.
     */
    public final class AdDismissCallback implements FullScreenAd.Callback {

        public AdDismissCallback(AdLoadCallback loadCallback) {
        }

        @Override
        public final void onDismissed() {
            Act_Main.this.interstitialAd = null;
        }

        @Override
        public final void onShowFailed() {
            Act_Main.this.interstitialAd = null;
        }
    }

    /**
     * Sets up the screen in this order: ads, screen metrics, view lookups and listeners, the layer
     * fragment, both picker pagers, background photo loading, the color palette and the arrow
     * buttons. Later handlers assume that every view field assigned here is non-null.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The window flags are set before setContentView inflates the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.action_main);
        try {
            // The consent form loads first. Ads are initialised and an interstitial is requested
            // only if canRequestAds is already true at this point. Any exception is swallowed, so
            // a failure in ad setup does not stop the screen from opening.
            if (AdPolicy.shouldShowAds(getApplicationContext())) {
                this.adHelper = new ConsentManager(this);
                this.adHelper.loadConsentForm(new AdsConsentListener(this));
                if (this.adHelper.canRequestAds()) {
                    MobileAds.initialize(this, new MobileAdsInitListener());
                    loadInterstitialAd();
                }
            }
        } catch (Exception e) {
        }
        getSupportActionBar().hide();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.screenWidth = displayMetrics.widthPixels;
        // Example: a screen 1920 px tall with a 100 px header and a 150 px bottom bar gives a
        // working height of 1670 px.
        this.workHeight = displayMetrics.heightPixels - (getResources().getDimension(R.dimen.bottom_height) + getResources().getDimension(R.dimen.header_height));
        this.typeface = BarberAssets.loadFont(this);
        this.panelContainer = (FrameLayout) findViewById(R.id.frameContainer);
        this.mainLayout = (RelativeLayout) findViewById(R.id.relMain);
        this.subControlLayout = (RelativeLayout) findViewById(R.id.relSubControl);
        this.stickerCanvas = (RelativeLayout) findViewById(R.id.relMain2);
        this.mainImage = (ImageView) findViewById(R.id.imgMain);
        this.frameMain = (FrameLayout) findViewById(R.id.frameMain);
        this.controlsLayout = (RelativeLayout) findViewById(R.id.relControls);
        this.saveLayout = (RelativeLayout) findViewById(R.id.relSave);
        this.textLayout = (RelativeLayout) findViewById(R.id.relText);
        this.tattooLayout = (RelativeLayout) findViewById(R.id.relTattoo);
        this.bottomLayout = (LinearLayout) findViewById(R.id.linBottom);
        this.editLayout = (LinearLayout) findViewById(R.id.linEdit);
        this.subControlBar = (LinearLayout) findViewById(R.id.linSubControl);
        this.controlsSubLayout = (LinearLayout) findViewById(R.id.linSubContols);
        this.colorSubLayout = (LinearLayout) findViewById(R.id.linSubColor);
        this.eraseLayout = (RelativeLayout) findViewById(R.id.erase_rel);
        this.opacitySeekBar = (SeekBar) findViewById(R.id.seekBarOpacity);
        this.colorSeekBar = (SeekBar) findViewById(R.id.seekBarColor);
        this.brushEraseSeekBar = (SeekBar) findViewById(R.id.brush_erase_seek);
        // The brush range is 0 to 40, starting at 10; onProgressChanged raises any value under 5
        // to 5.
        this.brushEraseSeekBar.setMax(40);
        this.brushEraseSeekBar.setProgress(10);
        this.brushEraseSeekBar.setOnSeekBarChangeListener(this);
        this.editButtonLayout = (RelativeLayout) findViewById(R.id.relEdit);
        this.colorLayout = (RelativeLayout) findViewById(R.id.relColor);
        this.opacityLayout = (RelativeLayout) findViewById(R.id.relOpacity);
        this.controlLayout = (RelativeLayout) findViewById(R.id.relControl);
        this.editButtonLayout.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.opacityLayout.setOnClickListener(this);
        this.controlLayout.setOnClickListener(this);
        // The hue bar starts at 1, the same value that addSticker, ibCancel and applyStickerColor
        // reset it to.
        this.colorSeekBar.setProgress(1);
        this.opacitySeekBar.setOnSeekBarChangeListener(this);
        this.colorSeekBar.setOnSeekBarChangeListener(this);
        this.doneImage = (ImageView) findViewById(R.id.btn_done);
        this.doneImage.setVisibility(View.GONE);
        this.unlockAllButton = (Button) findViewById(R.id.btnUnlockAll);
        this.optionButton = (Button) findViewById(R.id.btn_opation);
        this.undoButton = (Button) findViewById(R.id.undo);
        this.redoButton = (Button) findViewById(R.id.redo);
        this.optionButton.setText(getResources().getString(R.string.erase));
        this.doneImage.setOnClickListener(this);
        this.unlockAllButton.setOnClickListener(this);
        this.optionButton.setOnClickListener(this);
        this.undoButton.setOnClickListener(this);
        this.redoButton.setOnClickListener(this);
        this.controlsLayout.setOnClickListener(this);
        this.saveLayout.setOnClickListener(this);
        this.textLayout.setOnClickListener(this);
        this.mainLayout.setOnClickListener(this);
        // Icons and labels are filled in the same order, so one index addresses both parts of a
        // tab; the Control tab starts highlighted.
        this.tabIcons[0] = (ImageView) findViewById(R.id.imgControl);
        this.tabIcons[1] = (ImageView) findViewById(R.id.imgColor);
        this.tabIcons[2] = (ImageView) findViewById(R.id.imgOpacity);
        this.tabIcons[3] = (ImageView) findViewById(R.id.imgEdit);
        this.tabLabels[0] = (TextView) findViewById(R.id.txtControl);
        this.tabLabels[1] = (TextView) findViewById(R.id.txtColors);
        this.tabLabels[2] = (TextView) findViewById(R.id.txtOpacity);
        this.tabLabels[3] = (TextView) findViewById(R.id.txtEdit);
        highlightTab(R.id.imgControl);
        this.tattoo3Layout = (RelativeLayout) findViewById(R.id.relTattoo3);
        this.useLayout = (RelativeLayout) findViewById(R.id.relUse1);
        // The fragment's fields are filled before commit, which runs the transaction later, so
        // they are in place before its lifecycle callbacks run.
        this.stickerFragment = new StickerFragment();
        this.stickerFragment.contentLayout = this.frameMain;
        this.stickerFragment.panel = this.panelContainer;
        this.stickerFragment.unlockButton = this.unlockAllButton;
        getSupportFragmentManager().beginTransaction().replace(R.id.frameContainer, this.stickerFragment, "fragment").commit();
        this.stickerCanvas.setOnTouchListener(new MainTouchListener(this));
        // ConsumeTouchListener returns true, so touches on the sub-control area stop there.
        this.subControlLayout.setOnTouchListener(new ConsumeTouchListener());
        this.itemTabStrip = (PagerSlidingTabStrip) findViewById(R.id.itemBtn);
        this.itemTabStrip2 = (PagerSlidingTabStrip) findViewById(R.id.tab2);
        this.itemPager = (ViewPager) findViewById(R.id.mViewPager);
        this.itemPager2 = (ViewPager) findViewById(R.id.pager2);
        // Both adapters get the platform fragment manager, which is why onActivityResult forwards
        // results to android.app.Fragment pages.
        this.itemAdapter = new ItemPagerAdapter(this, this.getFragmentManager());
        this.itemPager.setAdapter(this.itemAdapter);
        this.itemTabStrip.setViewPager(this.itemPager);
        this.itemTabStrip.setTypeface(this.typeface, Typeface.NORMAL);
        this.itemPager.setCurrentItem(0);
        this.itemAdapter2 = new ItemPagerAdapter2(this, this.getFragmentManager());
        this.itemPager2.setAdapter(this.itemAdapter2);
        this.itemTabStrip2.setViewPager(this.itemPager2);
        this.itemTabStrip2.setTypeface(this.typeface, Typeface.NORMAL);
        this.itemPager2.setCurrentItem(0);
        Typeface.createFromAsset(getAssets(), "btn_font.ttf");
        Bundle extras = getIntent().getExtras();
        // Loading runs only when the intent has extras, and the path can still be null if
        // imagePath is absent. The dialog cannot be cancelled, and DismissListener is attached
        // after the load thread has started.
        if (extras != null) {
            String string = extras.getString("imagePath");
            ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getResources().getString(R.string.load_image));
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Thread(new LoadImageRunnable(this, string, progressDialog)).start();
            progressDialog.setOnDismissListener(new DismissListener(this));
        }
        // Builds the 26-entry palette from BarberAssets.colorPalette. parseColor throws
        // IllegalArgumentException on a malformed entry, which would abort onCreate.
        int[] paletteColors = new int[26];
        for (int i = 0; i < 26; i++) {
            paletteColors[i] = Color.parseColor(BarberAssets.colorPalette[i]);
        }
        this.colorPicker = (LineColorPicker) findViewById(R.id.lineColorPicker);
        this.colorPicker.setColors(paletteColors);
        // The picker starts on stickerColor, and that color is pushed to the selected sticker;
        // this does nothing while no sticker has a visible border.
        this.colorPicker.setSelectedColor(this.stickerColor);
        applyStickerColor(this.colorPicker.getColor());
        this.colorPicker.setOnColorChangedListener(new ColorChangedListener() {
            @Override // picker.ColorChangedListener
            public final void onColorChanged(int color) {
                Act_Main.this.applyStickerColor(color);
            }
        });
        // The sticker picker also swallows touches, so taps on it do not reach the views behind
        // it.
        this.tattooLayout.setOnTouchListener(new ConsumeTouchListener());
        ImageButton rightButton = (ImageButton) findViewById(R.id.ibRight);
        ImageButton upButton = (ImageButton) findViewById(R.id.ibUp);
        ImageButton downButton = (ImageButton) findViewById(R.id.ibDown);
        ((ImageButton) findViewById(R.id.ibLeft)).setOnTouchListener(new RepeatTouchListener(this.touchDelay, this.touchInterval, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Act_Main.this.moveSticker("decX");
            }
        }));
        rightButton.setOnTouchListener(new RepeatTouchListener(this.touchDelay, this.touchInterval, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Act_Main.this.moveSticker("incrX");
            }
        }));
        upButton.setOnTouchListener(new RepeatTouchListener(this.touchDelay, this.touchInterval, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Act_Main.this.moveSticker("decY");
            }
        }));
        downButton.setOnTouchListener(new RepeatTouchListener(this.touchDelay, this.touchInterval, new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Act_Main.this.moveSticker("incrY");
            }
        }));
    }

    /**
     * Adds a copy of the tapped sticker on top of frameMain. resetStickerState runs first, so the
     * copy ends up as the only bordered sticker. A white color type copies the solid color, and
     * any other type copies the hue progress.
     */
    @Override
    @TargetApi(17)
    public void onDuplicate(View view) {
        resetStickerState();
        StickerView stickerView = new StickerView(this);
        stickerView.listener = this;
        float width = this.stickerCanvas.getWidth();
        float height = this.stickerCanvas.getHeight();
        stickerView.mainWidth = width;
        stickerView.mainHeight = height;
        stickerView.applyComponentInfo(((StickerView) view).getComponentInfo(), false);
        // generateViewId gives the copy an id of its own, separate from the source sticker's id.
        stickerView.setId(View.generateViewId());
        this.frameMain.addView(stickerView);
        boolean isWhite = ((StickerView) view).getComponentInfo().colorType.equals("white");
        ComponentInfo componentInfo = ((StickerView) view).getComponentInfo();
        if (isWhite) {
            stickerView.setColor(componentInfo.color);
        } else {
            stickerView.setHueProg(componentInfo.hueProg);
        }
        stickerView.setBorderVisibility(true);
    }

    public void onCenterX(View view) {
    }

    public void onCenterXY(View view) {
    }

    public void onCenterY(View view) {
    }

    /**
     * Requests one interstitial with default parameters. On success the ad is stored and
     * AdDismissCallback is attached; on failure interstitialAd stays null, and nothing in this
     * method retries.
     */
    public final void loadInterstitialAd() {
        AdParams adParams = new AdParams.Builder().build();
        FullScreenAd.load(this, getResources().getString(R.string.ads_interstial), adParams, new AdLoadCallback() {
            @Override // adunit.AdLoadCallback
            public final void onFailed(LoadFailure loadError) {
                Act_Main.this.interstitialAd = null;
            }

            @Override // adunit.AdLoadCallback
            public final void onLoaded(Object obj) {
                Act_Main.this.interstitialAd = (FullScreenAd) obj;
                Act_Main.this.interstitialAd.setCallback(new AdDismissCallback(this));
            }
        });
    }

    public void onOtherXY(View view) {
    }

    /**
     * Starting a rotation shows the controls for this sticker without clearing the other stickers'
     * borders, because viewboder skips the deselect branch of updateSelection; onScaleDown behaves
     * the same way.
     */
    @Override
    public void onRotateDown(View view) {
        updateSelection(view, "viewboder");
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    public void onScaleDown(View view) {
        updateSelection(view, "viewboder");
    }

    public void onScaleMove(View view) {
    }

    public void onScaleUp(View view) {
    }

    /**
     * A plain touch selects this sticker alone: hideboder clears the border, edit mode and mode of
     * every other sticker before the controls are synced.
     */
    @Override
    public void onTouchDown(View view) {
        updateSelection(view, "hideboder");
    }

    @Override
    public void onTouchMove(View view) {
    }

    @Override
    public void onTouchUp(View view) {
    }

    /**
     * Creates a StickerView from label or bitmap, centered on stickerCanvas, adds it to frameMain
     * and selects it. It opens the sub-controls if needed and resets the hue bar to 1 before
     * reading hueProg, so every new sticker starts at hue progress 1.
     */
    @SuppressLint("NewApi")
    public final void addSticker(String label, Bitmap bitmap) {
        if (this.subControlLayout.getVisibility() == View.GONE) {
            this.bottomLayout.setVisibility(View.GONE);
            this.subControlLayout.setVisibility(View.VISIBLE);
            this.editLayout.setVisibility(View.VISIBLE);
        }
        this.colorSeekBar.setProgress(1);
        resetStickerState();
        ComponentInfo componentInfo = new ComponentInfo();
        // The side is the square2 dimension, capped at the canvas height. Example: square2 of 400
        // px on a 1080 × 300 canvas gives side 300 and half 150, so the sticker sits at (390, 0).
        int dimension = (int) getResources().getDimension(R.dimen.square2);
        if (dimension > this.stickerCanvas.getHeight()) {
            dimension = this.stickerCanvas.getHeight();
        }
        int half = dimension / 2;
        componentInfo.positionX = (this.stickerCanvas.getWidth() / 2) - half;
        componentInfo.positionY = (this.stickerCanvas.getHeight() / 2) - half;
        componentInfo.width = dimension;
        componentInfo.height = dimension;
        componentInfo.rotation = 0.0f;
        componentInfo.resId = label;
        componentInfo.mainBitmap = bitmap;
        componentInfo.colorType = this.stickerType;
        componentInfo.type = "STICKER";
        // New stickers start fully opaque, with white as the solid color and no crop image.
        componentInfo.alphaProg = 255;
        componentInfo.color = Color.WHITE;
        componentInfo.extraData = "";
        componentInfo.hueProg = this.colorSeekBar.getProgress();
        componentInfo.cropImage = null;
        componentInfo.coordinates = "0,0";
        componentInfo.scaleFactor = 1.0f;
        componentInfo.meshMargin = getResources().getDimension(R.dimen.margin40);
        StickerView stickerView = new StickerView(this);
        stickerView.listener = this;
        float width = this.stickerCanvas.getWidth();
        float height = this.stickerCanvas.getHeight();
        stickerView.mainWidth = width;
        stickerView.mainHeight = height;
        stickerView.applyComponentInfo(componentInfo, true);
        stickerView.setId(View.generateViewId());
        FrameLayout frameLayout = this.frameMain;
        if (frameLayout != null) {
            frameLayout.addView(stickerView);
        }
        stickerView.setBorderVisibility(true);
        // The visible mode deselects nothing; here updateSelection only syncs the seek bars and
        // picker to this sticker, since resetStickerState has already cleared the others.
        updateSelection(stickerView, "visible");
    }

    /**
     * Asks before leaving: Yes finishes the activity, while No or back just closes the dialog.
     */
    public final void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Are you sure want to back ?");
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint({"InlinedApi"})
            public final void onClick(DialogInterface dialogInterface, int which) {
                Act_Main.this.finish();
            }
        });
        builder.setNegativeButton(R.string.no, new ExitCancelListener());
        builder.create().show();
    }

    /**
     * Nudges each bordered sticker by one pixel: incrX moves right, decX left, incrY down and decY
     * up; any other string moves nothing. Several stickers move together when rotate or scale
     * gestures have left more than one border visible.
     */
    public final void moveSticker(String str) {
        int childCount = this.frameMain.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.frameMain.getChildAt(i);
            if (childAt instanceof StickerView) {
                StickerView stickerView = (StickerView) childAt;
                if (stickerView.getBorderVisbilty()) {
                    if (str.equals("incrX")) {
                        stickerView.setX(stickerView.getX() + 1.0f);
                    }
                    if (str.equals("decX")) {
                        stickerView.setX(stickerView.getX() - 1.0f);
                    }
                    if (str.equals("incrY")) {
                        stickerView.setY(stickerView.getY() + 1.0f);
                    }
                    if (str.equals("decY")) {
                        stickerView.setY(stickerView.getY() - 1.0f);
                    }
                }
            }
        }
    }

    /**
     * Handles results for request 908 from Act_Text and for requests 1018 and 1019. While the
     * sticker picker is open, it then passes every result, accepted or not, on to the visible
     * pager page.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Fragment fragment;
        super.onActivityResult(requestCode, resultCode, intent);
        // Any accepted result closes the sub-control panels first.
        if (resultCode == RESULT_OK) {
            this.subControlLayout.setVisibility(View.GONE);
            this.editLayout.setVisibility(View.GONE);
            this.optionButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);
            this.doneImage.setVisibility(View.GONE);
            if (intent != null || requestCode == 908 || requestCode == 1018 || requestCode == 1019) {
                if (requestCode == 908) {
                    try {
                        Bundle extras = intent.getExtras();
                        // When an extra is absent, these fallback values are used; they are not
                        // the same as the field initialisers, for example text color #4149b6
                        // instead of white.
                        this.fontName = extras.getString("fontName", "");
                        this.textColor = extras.getInt("tColor", Color.parseColor("#4149b6"));
                        this.shadowColor = extras.getInt("shadowColor", Color.parseColor("#7641b6"));
                        this.shadowProgress = extras.getInt("shadowProg", 0);
                        this.textAlpha = extras.getInt("tAlpha", 100);
                        this.bgDrawable = extras.getString("bgDrawable", "0");
                        this.bgAlpha = extras.getInt("bgAlpha", 255);
                        this.textRotation = extras.getFloat("rotation", 0.0f);
                        this.bgColor = extras.getInt("bgColor", 0);
                        // A non-null cachedBitmap becomes a new colored sticker; the bitmap is not
                        // cleared here.
                        Bitmap bitmap = cachedBitmap;
                        if (bitmap != null) {
                            this.stickerType = "colored";
                            addSticker("", bitmap);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (requestCode == 1018) {
                    intent.getExtras().getString("value");
                }
                if (requestCode == 1019) {
                    // A 1019 result names a frameMain child by its index and carries a pixel
                    // color. That child gets its border back and, when the color is non-zero,
                    // switches to that solid color.
                    Bundle resultExtras = intent.getExtras();
                    int pixelColor = resultExtras.getInt("pixel");
                    resultExtras.getString("way");
                    int visiblePosition = resultExtras.getInt("visiblePosition");
                    View childAt = this.frameMain.getChildAt(visiblePosition);
                    if (childAt instanceof StickerView) {
                        ((StickerView) this.frameMain.getChildAt(visiblePosition)).setBorderVisibility(true);
                        // Zero, which is fully transparent black, counts as no color picked, so
                        // the sticker keeps its current color.
                        if (pixelColor != 0) {
                            StickerView stickerView = (StickerView) childAt;
                            if (stickerView.getBorderVisbilty()) {
                                this.stickerColor = pixelColor;
                                stickerView.setColorType("white");
                                stickerView.setColor(pixelColor);
                            }
                        }
                    }
                    // The sub-controls reopen because accepting the result closed them above.
                    if (this.subControlLayout.getVisibility() == View.GONE) {
                        this.subControlLayout.setVisibility(View.VISIBLE);
                        this.editLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        // While the picker is open, the visibility of tattoo3Layout picks the first or the second
        // pager; if that pager has no children, the method ends without forwarding the result.
        if (this.tattooLayout.getVisibility() == View.VISIBLE) {
            if (this.tattoo3Layout.getVisibility() == View.VISIBLE) {
                if (this.itemPager.getChildCount() == 0) {
                    return;
                }
                fragment = this.itemAdapter.fragments.get(this.itemPager.getCurrentItem());
            } else {
                if (this.itemPager2.getChildCount() == 0) {
                    return;
                }
                fragment = this.itemAdapter2.fragments.get(this.itemPager2.getCurrentItem());
            }
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Dispatches every registered tap by view id. Many cases begin by clearing the selection or
     * edit mode, so that the panels shown afterwards match the sticker state.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                onBackPressed();
                break;
            // Toggles the layer panel after clearing the selection and closing the sub-controls. A
            // hidden panel is rebuilt and slid in; an open one slides out and is hidden 200 ms
            // later, matching the slide duration.
            case R.id.btnUnlockAll:
                resetStickerState();
                if (this.subControlLayout.getVisibility() == View.VISIBLE) {
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.subControlLayout.setVisibility(View.GONE);
                    this.editLayout.setVisibility(View.GONE);
                    this.optionButton.setVisibility(View.GONE);
                    this.eraseLayout.setVisibility(View.GONE);
                    this.doneImage.setVisibility(View.GONE);
                }
                if (this.panelContainer.getVisibility() == View.GONE) {
                    this.unlockAllButton.setVisibility(View.GONE);
                    StickerFragment stickerFragment = this.stickerFragment;
                    // Items are added top child first, from the highest index down, while
                    // lockFlags stays indexed by child position.
                    stickerFragment.itemList.clear();
                    if (stickerFragment.contentLayout.getChildCount() == 0) {
                        stickerFragment.emptyView.setVisibility(View.VISIBLE);
                        stickerFragment.listContainer.setVisibility(View.INVISIBLE);
                    } else {
                        stickerFragment.emptyView.setVisibility(View.GONE);
                        stickerFragment.listContainer.setVisibility(View.VISIBLE);
                        stickerFragment.lockFlags = new boolean[stickerFragment.contentLayout.getChildCount()];
                        int childCount = stickerFragment.contentLayout.getChildCount();
                        int childIndex = stickerFragment.contentLayout.getChildCount() - 1;
                        int unlockedCount = 0;
                        int lockedCount = 0;
                        while (childIndex >= 0) {
                            ArrayList arrayList = stickerFragment.itemList;
                            Long itemId = Long.valueOf(childIndex);
                            View layerView = stickerFragment.contentLayout.getChildAt(childIndex);
                            arrayList.add(new LayerItem(itemId, layerView));
                            View childAt = stickerFragment.contentLayout.getChildAt(childIndex);
                            // Non-sticker children keep the default false and count as unlocked.
                            if (childAt instanceof StickerView) {
                                stickerFragment.lockFlags[childIndex] = "LOCKED".equals(((StickerView) childAt).getLockUnlockStatus());
                            }
                            if (stickerFragment.lockFlags[childIndex]) {
                                lockedCount++;
                            } else {
                                unlockedCount++;
                            }
                            childIndex--;
                        }
                        // Example: three children with one locked gives Lock_Mixed. All three
                        // unlocked gives Lock_All with the check off, and all three locked gives
                        // UnLock_All with the check on.
                        if (childCount == unlockedCount) {
                            stickerFragment.lockMode = "Lock_All";
                            stickerFragment.checkIcon.setImageResource(R.drawable.btn_check_off);
                        } else if (childCount == lockedCount) {
                            stickerFragment.lockMode = "UnLock_All";
                            stickerFragment.checkIcon.setImageResource(R.drawable.btn_check_on);
                        } else {
                            stickerFragment.lockMode = "Lock_Mixed";
                            stickerFragment.checkIcon.setImageResource(R.drawable.btn_check_on);
                        }
                    }
                    stickerFragment.refreshItems();
                    stickerFragment.dragList.setLayoutManager(new LinearLayoutManager(this));
                    this.panelContainer.setVisibility(View.VISIBLE);
                    // Slides the panel in to a translationX equal to its left edge.
                    this.panelContainer.animate().translationX(this.panelContainer.getLeft()).setDuration(200L)
                            .setInterpolator(new DecelerateInterpolator()).start();
                    break;
                } else {
                    this.panelContainer.setVisibility(View.VISIBLE);
                    this.panelContainer.animate().translationX(-this.panelContainer.getRight()).setDuration(200L)
                            .setInterpolator(new AccelerateInterpolator()).start();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            Act_Main.this.panelContainer.setVisibility(View.GONE);
                            Act_Main.this.unlockAllButton.setVisibility(View.VISIBLE);
                        }
                    }, 200L);
                }
                break;
            // Closes the sub-controls. When stickerCanvas is not zoomed, it asks to save; when a
            // sticker edit has zoomed it (scaleX above 1), it leaves edit mode through
            // resetStickerState instead.
            case R.id.btn_done:
                if (this.subControlLayout.getVisibility() == View.VISIBLE) {
                    this.bottomLayout.setVisibility(View.VISIBLE);
                    this.subControlLayout.setVisibility(View.GONE);
                    this.editLayout.setVisibility(View.GONE);
                    this.optionButton.setVisibility(View.GONE);
                    this.eraseLayout.setVisibility(View.GONE);
                    this.doneImage.setVisibility(View.GONE);
                }
                if (this.stickerCanvas.getScaleX() <= 1.0f) {
                    AlertDialog.Builder doneBuilder = new AlertDialog.Builder(this);
                    doneBuilder.setMessage("Are you sure want to save ?");
                    doneBuilder.setCancelable(true);
                    doneBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @SuppressLint({"InlinedApi"})
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            // An open layer panel slides out first. resetStickerState then runs
                            // before the task starts, so the capture is taken with no sticker
                            // selected and the canvas back at scale 1.
                            if (Act_Main.this.panelContainer.getVisibility() == View.VISIBLE) {
                                Act_Main.this.panelContainer.animate().translationX(-Act_Main.this.panelContainer.getRight()).setDuration(200L)
                                        .setInterpolator(new AccelerateInterpolator()).start();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public final void run() {
                                        Act_Main.this.panelContainer.setVisibility(View.GONE);
                                        Act_Main.this.unlockAllButton.setVisibility(View.VISIBLE);
                                    }
                                }, 200L);
                            }
                            Act_Main.this.resetStickerState();
                            new SaveImageTask().execute("");
                        }
                    });
                    doneBuilder.setNegativeButton(R.string.no, new DoneCancelListener());
                    doneBuilder.create().show();
                    break;
                } else {
                    this.optionButton.setVisibility(View.GONE);
                    this.eraseLayout.setVisibility(View.GONE);
                    resetStickerState();
                    this.optionButton.setText(getResources().getString(R.string.erase));
                    break;
                }
            // Toggles the sticker in edit mode between erase and adjust. The mask's EditMODE flips
            // between 1 and 2, and getCheckMode then decides which panel and label are shown.
            case R.id.btn_opation:
                View editingSticker = findEditingSticker();
                if (editingSticker != null) {
                    StickerView editingView = (StickerView) editingSticker;
                    JallaTiaView jallaTiaView = editingView.meshView;
                    jallaTiaView.editbodycheck = false;
                    // The mask mesh is rebuilt to the view size minus the margin on each side.
                    jallaTiaView.temp_meshArray = jallaTiaView.buildMesh(jallaTiaView.meshColumns, jallaTiaView.meshRows, (int) (jallaTiaView.getWidth() - (jallaTiaView.meshMargin * 2.0f)), (int) (jallaTiaView.getHeight() - (jallaTiaView.meshMargin * 2.0f)), jallaTiaView.meshMargin, jallaTiaView.meshMargin);
                    if (jallaTiaView.EditMODE == 1) {
                        Bitmap bitmap = jallaTiaView.bodyrepairmap;
                        // Pending warps are baked into the mask before leaving mode 1, and its crop
                        // is dropped so the next warp starts from the baked mask.
                        if (bitmap != null && jallaTiaView.anchorMoved) {
                            jallaTiaView.clearStrokes(false);
                        }
                        jallaTiaView.EditMODE = 2;
                    } else {
                        // From any mode other than 1, the strokes are cleared with true and mode 1
                        // starts.
                        jallaTiaView.clearStrokes(true);
                        jallaTiaView.EditMODE = 1;
                    }
                    jallaTiaView.invalidate();
                    // With check mode on, the button goes back to the Erase label and every sub
                    // panel is hidden.
                    if (editingView.getCheckMode()) {
                        this.optionButton.setText(getResources().getString(R.string.erase));
                        this.subControlBar.setVisibility(View.GONE);
                        this.controlsSubLayout.setVisibility(View.GONE);
                        this.colorSubLayout.setVisibility(View.GONE);
                        this.eraseLayout.setVisibility(View.GONE);
                        highlightTab(0);
                    } else {
                        this.subControlBar.setVisibility(View.GONE);
                        this.controlsSubLayout.setVisibility(View.GONE);
                        this.colorSubLayout.setVisibility(View.GONE);
                        this.eraseLayout.setVisibility(View.VISIBLE);
                        highlightTab(0);
                        this.optionButton.setText(getResources().getString(R.string.adjust));
                        // This is the sticker's box on screen. Scaling happens about the view
                        // centre, so the left edge moves by half the growth: x 100, width 200 and
                        // scaleX 1.5 give scaledWidth 300 and left 100 − 50 = 50.
                        float width = editingSticker.getWidth();
                        float scaledWidth = editingView.getScaleX() * width;
                        float height = editingSticker.getHeight();
                        float scaledHeight = editingView.getScaleY() * height;
                        float left = editingSticker.getX() - (scaledWidth - editingSticker.getWidth()) / 2.0f;
                        float top = editingSticker.getY() - (scaledHeight - editingSticker.getHeight()) / 2.0f;
                        float imageWidth = this.currentBitmap.getWidth();
                        float imageHeight = this.currentBitmap.getHeight();
                        float cropTop = 0.0f;
                        float cropWidth;
                        float cropLeft;
                        // A box that starts left of or above the photo crops from 0 but keeps the
                        // full scaled size; the clip below then trims anything past the far edge.
                        if (left < 0.0f) {
                            cropWidth = scaledWidth + 0.0f;
                            cropLeft = 0.0f;
                        } else {
                            cropLeft = left;
                            cropWidth = scaledWidth;
                        }
                        float cropHeight;
                        if (top < 0.0f) {
                            cropHeight = scaledHeight + 0.0f;
                        } else {
                            cropHeight = scaledHeight;
                            cropTop = top;
                        }
                        // Clip the crop area to the bounds of the source image
                        float clippedWidth = cropLeft + cropWidth > imageWidth ? imageWidth - cropLeft : cropWidth;
                        float clippedHeight = cropTop + cropHeight > imageHeight ? imageHeight - cropTop : cropHeight;
                        // The result always has the full scaled size. The photo part is drawn
                        // offset by cropLeft − left, so with left at −30 it lands 30 px in, and
                        // the strip beyond the photo stays transparent.
                        Bitmap croppedBitmap = Bitmap.createBitmap(Math.round(scaledWidth), Math.round(scaledHeight), Bitmap.Config.ARGB_8888);
                        Bitmap sourcePart = Bitmap.createBitmap(this.currentBitmap, Math.round(cropLeft), Math.round(cropTop), Math.round(clippedWidth), Math.round(clippedHeight));
                        Canvas canvas = new Canvas(croppedBitmap);
                        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                        paint.setAntiAlias(true);
                        canvas.drawBitmap(sourcePart, cropLeft - left, cropTop - top, paint);
                        // The loupe shows the stroke over this photo part while erasing.
                        editingView.setShaderView((MagnifierView) findViewById(R.id.magnifier));
                        // The crop is scaled back to the view's unscaled width and height before
                        // it is handed to the sticker.
                        editingView.setCropeUserImageBitmap(Bitmap.createScaledBitmap(croppedBitmap, editingSticker.getWidth(), editingSticker.getHeight(), true));
                        break;
                    }
                }
                break;
            // Resets the first bordered sticker to hue mode at progress 1. The line picker moves
            // to position 2 when getColorBlackIs is true, and to position 0 otherwise.
            case R.id.ibCancel:
                int cancelCount = this.frameMain.getChildCount();
                for (int i = 0; i < cancelCount; i++) {
                    View childAt = this.frameMain.getChildAt(i);
                    if ((childAt instanceof StickerView) && ((StickerView) childAt).getBorderVisbilty()) {
                        this.colorSeekBar.setProgress(1);
                        if (((StickerView) childAt).getColorBlackIs()) {
                            this.colorPicker.setSelectedColorPosition(2);
                        } else {
                            this.colorPicker.setSelectedColorPosition(0);
                        }
                        ((StickerView) childAt).setColorType("colored");
                        ((StickerView) childAt).setHueProg(1);
                        return;
                    }
                }
                break;
            // Opens the full color dialog on stickerColor. A picked color goes through
            // applyStickerColor, and cancelling changes nothing.
            case R.id.ibColor:
                int currentColor = this.stickerColor;
                ColorPickerDialog.OnColorPickedListener colorListener = new ColorPickerDialog.OnColorPickedListener() {
                    @Override // colorpicker.ColorPickerDialog.OnColorPickedListener
                    public final void onCancel() {
                    }

                    @Override // colorpicker.ColorPickerDialog.OnColorPickedListener
                    public final void onColorPicked(int color) {
                        Act_Main.this.applyStickerColor(color);
                    }
                };
                new ColorPickerDialog(this, currentColor, colorListener).show();
                break;
            // Replaces cachedBitmap with a snapshot of stickerCanvas taken after
            // resetStickerState, so no sticker is selected or zoomed in it. The drawing cache is
            // destroyed even if drawing throws.
            case R.id.ibHideLayer:
                cachedBitmap = null;
                int layerCount = this.frameMain.getChildCount();
                for (int i = 0; i < layerCount; i++) {
                    View layerChild = this.frameMain.getChildAt(i);
                    if (layerChild instanceof StickerView) {
                        ((StickerView) layerChild).getBorderVisbilty();
                    }
                }
                resetStickerState();
                Bitmap snapshot;
                try {
                    snapshot = Bitmap.createBitmap(this.stickerCanvas.getWidth(), this.stickerCanvas.getHeight(), Bitmap.Config.ARGB_8888);
                    this.stickerCanvas.draw(new Canvas(snapshot));
                } finally {
                    this.stickerCanvas.destroyDrawingCache();
                }
                cachedBitmap = snapshot;
                break;
            // Sets isRedo on the meshView of the sticker in edit mode and redraws it; with no
            // sticker in edit mode, nothing happens. Undo works the same way with isUndo.
            case R.id.redo:
                View redoSticker = findEditingSticker();
                if (redoSticker != null) {
                    JallaTiaView redoBrushView = ((StickerView) redoSticker).meshView;
                    redoBrushView.isRedo = true;
                    redoBrushView.invalidate();
                    break;
                }
                break;
            // relColor, relControl and relOpacity each leave edit mode through cancelEdit, then
            // show exactly one sub panel: colorSubLayout, controlsSubLayout or subControlBar.
            case R.id.relColor:
                cancelEdit();
                this.subControlBar.setVisibility(View.GONE);
                this.controlsSubLayout.setVisibility(View.GONE);
                this.colorSubLayout.setVisibility(View.VISIBLE);
                this.eraseLayout.setVisibility(View.GONE);
                this.optionButton.setVisibility(View.GONE);
                highlightTab(R.id.imgColor);
                break;
            case R.id.relControl:
                cancelEdit();
                this.subControlBar.setVisibility(View.GONE);
                this.controlsSubLayout.setVisibility(View.VISIBLE);
                this.colorSubLayout.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.optionButton.setVisibility(View.GONE);
                highlightTab(R.id.imgControl);
                break;
            // Opens the sticker picker on its first pager group: tattoo3Layout is made visible,
            // useLayout is hidden, and the selection and sub-controls are cleared.
            case R.id.relControls:
                resetStickerState();
                this.subControlLayout.setVisibility(View.GONE);
                this.editLayout.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.doneImage.setVisibility(View.GONE);
                this.unlockAllButton.setVisibility(View.GONE);
                this.useLayout.setVisibility(View.GONE);
                this.tattoo3Layout.setVisibility(View.VISIBLE);
                this.tattooLayout.setVisibility(View.VISIBLE);
                break;
            // Toggles edit mode on every bordered sticker and updates the Edit tab to match.
            // doneImage flips its visibility each time, whether or not any sticker is bordered.
            case R.id.relEdit:
                this.subControlBar.setVisibility(View.GONE);
                this.controlsSubLayout.setVisibility(View.GONE);
                this.colorSubLayout.setVisibility(View.GONE);
                this.optionButton.setText(getResources().getString(R.string.erase));
                highlightTab(0);
                int editCount = this.frameMain.getChildCount();
                for (int i = 0; i < editCount; i++) {
                    View childAt3 = this.frameMain.getChildAt(i);
                    if ((childAt3 instanceof StickerView) && ((StickerView) childAt3).getBorderVisbilty()) {
                        if (((StickerView) childAt3).getEditStickerMode()) {
                            this.optionButton.setVisibility(View.GONE);
                            this.eraseLayout.setVisibility(View.GONE);
                            this.tabIcons[3].setImageResource(R.drawable.btn_edit1);
                            this.tabLabels[3].setTextColor(ContextCompat.getColor(this, R.color.color_19));
                            setStickerEditMode(childAt3, false);
                        } else {
                            this.eraseLayout.setVisibility(View.GONE);
                            this.optionButton.setVisibility(View.VISIBLE);
                            this.tabIcons[3].setImageResource(R.drawable.btn_edit2);
                            this.tabLabels[3].setTextColor(ContextCompat.getColor(this, R.color.color_12));
                            setStickerEditMode(childAt3, true);
                        }
                    }
                }
                if (this.doneImage.getVisibility() == View.VISIBLE) {
                    this.doneImage.setVisibility(View.GONE);
                } else {
                    this.doneImage.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.relMain:
                hideSubPanel();
                break;
            case R.id.relOpacity:
                cancelEdit();
                this.subControlBar.setVisibility(View.VISIBLE);
                this.controlsSubLayout.setVisibility(View.GONE);
                this.colorSubLayout.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.optionButton.setVisibility(View.GONE);
                highlightTab(R.id.imgOpacity);
                break;
            // Same confirmation and save path as btn_done, but without the zoom check.
            case R.id.relSave:
                AlertDialog.Builder saveBuilder = new AlertDialog.Builder(this);
                saveBuilder.setMessage("Are you sure want to save ?");
                saveBuilder.setCancelable(true);
                saveBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    @SuppressLint({"InlinedApi"})
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        if (Act_Main.this.panelContainer.getVisibility() == View.VISIBLE) {
                            Act_Main.this.panelContainer.animate().translationX(-Act_Main.this.panelContainer.getRight()).setDuration(200L)
                                    .setInterpolator(new AccelerateInterpolator()).start();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    Act_Main.this.panelContainer.setVisibility(View.GONE);
                                    Act_Main.this.unlockAllButton.setVisibility(View.VISIBLE);
                                }
                            }, 200L);
                        }
                        Act_Main.this.resetStickerState();
                        new SaveImageTask().execute("");
                    }
                });
                saveBuilder.setNegativeButton(R.string.no, new SaveCancelListener());
                saveBuilder.create().show();
                break;
            // Opens Act_Text with request 908, sending a centered square and the last text style.
            // The side uses frameMain: square2 of 400 on a 1080 × 1200 frame gives X 340, Y 400
            // and size 400.
            case R.id.relText:
                resetStickerState();
                this.subControlLayout.setVisibility(View.GONE);
                this.editLayout.setVisibility(View.GONE);
                this.optionButton.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.doneImage.setVisibility(View.GONE);
                Intent intent = new Intent(this, Act_Text.class);
                Bundle bundle = new Bundle();
                int dimension = (int) getResources().getDimension(R.dimen.square2);
                if (dimension > this.frameMain.getHeight()) {
                    dimension = this.frameMain.getHeight();
                }
                int half = dimension / 2;
                bundle.putFloat("X", (this.frameMain.getWidth() / 2) - half);
                bundle.putFloat("Y", (this.frameMain.getHeight() / 2) - half);
                bundle.putInt("wi", dimension);
                bundle.putInt("he", dimension);
                bundle.putString("text", "");
                bundle.putString("fontName", this.fontName);
                bundle.putInt("tColor", this.textColor);
                bundle.putInt("tAlpha", this.textAlpha);
                bundle.putInt("shadowColor", this.shadowColor);
                bundle.putInt("shadowProg", this.shadowProgress);
                bundle.putString("bgDrawable", this.bgDrawable);
                bundle.putInt("bgColor", this.bgColor);
                bundle.putInt("bgAlpha", this.bgAlpha);
                bundle.putFloat("rotation", this.textRotation);
                bundle.putString("view", "tattoo");
                intent.putExtras(bundle);
                startActivityForResult(intent, 908);
                break;
            case R.id.undo:
                View undoSticker = findEditingSticker();
                if (undoSticker != null) {
                    JallaTiaView undoBrushView = ((StickerView) undoSticker).meshView;
                    undoBrushView.isUndo = true;
                    undoBrushView.invalidate();
                    break;
                }
                break;
        }
    }

    /**
     * Returns the lowest-index child that is a bordered StickerView in edit mode, or null if there
     * is none. Undo, redo, btn_opation and cancelEdit act only on this sticker.
     */
    public final View findEditingSticker() {
        int childCount = this.frameMain.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.frameMain.getChildAt(i);
            if ((childAt instanceof StickerView) && ((StickerView) childAt).getBorderVisbilty() && ((StickerView) childAt).getEditStickerMode()) {
                return childAt;
            }
        }
        return null;
    }

    /**
     * Turns edit mode on or off for one sticker and zooms stickerCanvas to match. On enable, the
     * canvas is scaled about the sticker centre and shifted so that centre moves toward the
     * parent's centre; on disable, scale and shift return to 1 and 0.
     */
    public final void setStickerEditMode(View view, boolean enable) {
        StickerView stickerView = (StickerView) view;
        stickerView.setMode(enable);
        stickerView.setEnableButtons(enable);
        float x = view.getX() + (view.getWidth() / 2);
        float y = view.getY() + (view.getHeight() / 2);
        RelativeLayout parent = (RelativeLayout) this.stickerCanvas.getParent();
        // The zoom fits the sticker's scaled diagonal, minus twice radius1 and twice margin40,
        // into the parent's shorter side.
        float minSide = Math.min(parent.getWidth(), parent.getHeight());
        int width = view.getWidth();
        float diagonal = (float) Math.sqrt((view.getHeight() * view.getHeight()) + (width * view.getWidth()));
        float offsetX = (parent.getWidth() / 2) - x;
        float canvasX = this.stickerCanvas.getX();
        float offsetY = (parent.getHeight() / 2) - y;
        float canvasY = this.stickerCanvas.getY();
        float translateX = offsetX - canvasX;
        float translateY = offsetY - canvasY;
        if (enable) {
            // Example: a parent of 1080 × 1500, a sticker of 300 × 400 (diagonal 500), scale
            // factor 1, radius1 20 and margin40 40 give available 500 − 120 = 380 and zoom 1080 /
            // 380 ≈ 2.84. A ratio below 1 leaves the canvas unzoomed, so the sticker is never
            // shrunk.
            float available = (diagonal * stickerView.getmScaleFactor()) - ((getResources().getDimension(R.dimen.radius1) * 2.0f) + (getResources().getDimension(R.dimen.margin40) * 2.0f));
            if (minSide / available >= 1.0f) {
                float zoom = minSide / available;
                animateGroup(this.stickerCanvas, zoom, zoom, x, y, translateX, translateY);
                // parentScale remembers the zoom, so disabling edit mode or resetStickerState can
                // undo it with applyZoom(1 / parentScale).
                stickerView.applyZoom(zoom);
                stickerView.setParentScale(zoom);
            }
        } else {
            animateGroup(this.stickerCanvas, 1.0f, 1.0f, x, y, 0.0f, 0.0f);
            stickerView.applyZoom(1.0f / stickerView.getParentScale());
            stickerView.setParentScale(1.0f);
        }
        // Every other sticker loses its touch listener in both directions. On disable, unlocked
        // stickers also go through setLockState(true), whose result sets touchEnabled.
        int childCount = this.frameMain.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.frameMain.getChildAt(i);
            if ((childAt instanceof StickerView) && childAt != view) {
                if (!enable && ((StickerView) childAt).getLockUnlockStatus().equals("UNLOCKED")) {
                    ((StickerView) childAt).touchEnabled = ((StickerView) childAt).setLockState(true);
                }
                ((StickerView) childAt).setOnTouchListener(null);
            }
        }
    }

    /**
     * Closes the sticker controls and restores the bottom bar only if the controls are open, but
     * always clears the selection and zoom.
     */
    public final void hideSubPanel() {
        if (this.subControlLayout.getVisibility() == View.VISIBLE) {
            this.subControlLayout.setVisibility(View.GONE);
            this.editLayout.setVisibility(View.GONE);
            this.optionButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);
            this.doneImage.setVisibility(View.GONE);
            this.bottomLayout.setVisibility(View.VISIBLE);
        }
        resetStickerState();
    }

    /**
     * Back closes the first open layer in this order: sticker picker, sticker controls, layer
     * panel. With none of them open, it asks before leaving. An exception anywhere falls back to
     * the default back behaviour.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (this.tattooLayout.getVisibility() == View.VISIBLE) {
                this.tattooLayout.setVisibility(View.GONE);
                this.unlockAllButton.setVisibility(View.VISIBLE);
            } else if (this.subControlLayout.getVisibility() == View.VISIBLE) {
                resetStickerState();
                this.subControlLayout.setVisibility(View.GONE);
                this.editLayout.setVisibility(View.GONE);
                this.optionButton.setVisibility(View.GONE);
                this.eraseLayout.setVisibility(View.GONE);
                this.doneImage.setVisibility(View.GONE);
                this.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                if (this.panelContainer.getVisibility() != View.VISIBLE) {
                    confirmExit();
                    return;
                }
                this.panelContainer.animate().translationX(-this.panelContainer.getRight()).setDuration(200L)
                        .setInterpolator(new AccelerateInterpolator()).start();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public final void run() {
                        Act_Main.this.panelContainer.setVisibility(View.GONE);
                        Act_Main.this.unlockAllButton.setVisibility(View.VISIBLE);
                    }
                }, 200L);
            }
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    /**
     * Applies the moved bar's value to the first bordered sticker only. fromUser is ignored, so
     * the setProgress calls in updateSelection and addSticker also push values back into the
     * sticker.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int index = 0;
        if (seekBar.getId() == R.id.seekBarOpacity) {
            int childCount = this.frameMain.getChildCount();
            while (index < childCount) {
                View childAt = this.frameMain.getChildAt(index);
                if ((childAt instanceof StickerView) && ((StickerView) childAt).getBorderVisbilty()) {
                    ((StickerView) childAt).setAlphaProg(progress);
                    return;
                }
                index++;
            }
            return;
        }
        if (seekBar.getId() == R.id.seekBarColor) {
            int childCount = this.frameMain.getChildCount();
            while (index < childCount) {
                View childAt = this.frameMain.getChildAt(index);
                if ((childAt instanceof StickerView) && ((StickerView) childAt).getBorderVisbilty()) {
                    ((StickerView) childAt).setColorType("colored");
                    ((StickerView) childAt).setHueProg(progress);
                    return;
                }
                index++;
            }
            return;
        }
        if (seekBar.getId() == R.id.brush_erase_seek) {
            int childCount = this.frameMain.getChildCount();
            while (index < childCount) {
                View childAt = this.frameMain.getChildAt(index);
                if ((childAt instanceof StickerView) && ((StickerView) childAt).getBorderVisbilty()) {
                    // The brush size never goes below 5: progress 3 sends 5, and progress 12 sends
                    // 12.
                    if (progress < 5) {
                        ((StickerView) childAt).setChangeBrushSize(5);
                        return;
                    } else {
                        ((StickerView) childAt).setChangeBrushSize(progress);
                        return;
                    }
                }
                index++;
            }
        }
    }

    /**
     * The bottom bar is shown on every resume, including the return from Act_Text or ShareImage.
     */
    @Override
    public final void onResume() {
        super.onResume();
        this.bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * A picker choice closes the picker, restores the unlock button and adds a sticker from label
     * with no bitmap; type becomes the sticker's color type.
     */
    @Override
    public final void onStickerSelected(String label, String type) {
        this.tattooLayout.setVisibility(View.GONE);
        this.unlockAllButton.setVisibility(View.VISIBLE);
        this.stickerType = type;
        addSticker(label, null);
    }

    /**
     * When the brush bar is released, one stroke point is added at the centre of the first
     * bordered sticker's meshView.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.brush_erase_seek) {
            int childCount = this.frameMain.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.frameMain.getChildAt(i);
                if ((childAt instanceof StickerView) && ((StickerView) childAt).getBorderVisbilty()) {
                    JallaTiaView jallaTiaView = ((StickerView) childAt).meshView;
                    jallaTiaView.addStrokePoints(jallaTiaView.getWidth() / 2, jallaTiaView.getHeight() / 2, true);
                    return;
                }
            }
        }
    }

    /**
     * Syncs the controls to view. Only the hideboder mode deselects the others; any other mode
     * leaves them as they are. Opacity, brush, and either the picker (white type) or the hue bar
     * take the sticker's values, and the sub-controls open if they are closed.
     */
    public final void updateSelection(View view, String mode) {
        if (mode.equals("hideboder")) {
            int childCount = this.frameMain.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.frameMain.getChildAt(i);
                if ((childAt instanceof StickerView) && childAt != view) {
                    ((StickerView) childAt).setBorderVisibility(false);
                    ((StickerView) childAt).setEditStickerMode(false);
                    ((StickerView) childAt).setMode(false);
                }
            }
        }
        if (view instanceof StickerView) {
            this.opacitySeekBar.setProgress(((StickerView) view).getAlphaProg());
            this.stickerColor = ((StickerView) view).getColor();
            if (((StickerView) view).getColorType().equals("white")) {
                this.colorPicker.setSelectedColor(this.stickerColor);
            } else {
                this.colorSeekBar.setProgress(((StickerView) view).getHueProg());
            }
            this.brushEraseSeekBar.setProgress(((StickerView) view).getChangeBrushSize());
            if (this.subControlLayout.getVisibility() == View.GONE) {
                this.bottomLayout.setVisibility(View.GONE);
                this.subControlLayout.setVisibility(View.VISIBLE);
                this.editLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets scale, pivot and translation at once and redraws; nothing here animates over time.
     */
    public final void animateGroup(ViewGroup viewGroup, float scaleX, float scaleY, float pivotX, float pivotY, float translationX, float translationY) {
        viewGroup.setScaleX(scaleX);
        viewGroup.setScaleY(scaleY);
        viewGroup.setPivotX(pivotX);
        viewGroup.setPivotY(pivotY);
        viewGroup.setTranslationX(translationX);
        viewGroup.setTranslationY(translationY);
        viewGroup.invalidate();
    }

    /**
     * Gives the first bordered sticker a solid color and the white color type, and resets the hue
     * bar to 1. With no bordered sticker, stickerColor is left unchanged.
     */
    public final void applyStickerColor(int color) {
        int childCount = this.frameMain.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.frameMain.getChildAt(i);
            if ((childAt instanceof StickerView) && ((StickerView) childAt).getBorderVisbilty()) {
                this.colorSeekBar.setProgress(1);
                ((StickerView) childAt).setColor(color);
                ((StickerView) childAt).setColorType("white");
                this.stickerColor = color;
                this.colorPicker.setSelectedColor(color);
                return;
            }
        }
    }

    /**
     * Leaves edit mode for the sticker found by findEditingSticker, hiding the erase controls and
     * resetting the Edit tab; it does nothing when no sticker is in edit mode.
     */
    public final void cancelEdit() {
        View editingSticker = findEditingSticker();
        if (editingSticker != null) {
            this.optionButton.setVisibility(View.GONE);
            this.eraseLayout.setVisibility(View.GONE);
            this.doneImage.setVisibility(View.GONE);
            this.tabIcons[3].setImageResource(R.drawable.btn_edit1);
            this.tabLabels[3].setTextColor(ContextCompat.getColor(this, R.color.white));
            setStickerEditMode(editingSticker, false);
            this.optionButton.setText(getResources().getString(R.string.erase));
        }
    }

    /**
     * Deselects every sticker, ends edit mode, and returns the canvas to scale 1 about its centre
     * for any sticker that still holds a parentScale. Unlocked stickers pass through
     * setLockState(true). Exceptions are printed and swallowed, so callers carry on.
     */
    public final void resetStickerState() {
        try {
            this.tabIcons[3].setImageResource(R.drawable.btn_edit1);
            this.tabLabels[3].setTextColor(ContextCompat.getColor(this, R.color.color_19));
            int childCount = this.frameMain.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.frameMain.getChildAt(i);
                if (childAt instanceof StickerView) {
                    ((StickerView) childAt).setBorderVisibility(false);
                    ((StickerView) childAt).setEditStickerMode(false);
                    ((StickerView) childAt).setMode(false);
                    if (((StickerView) childAt).getParentScale() != 1.0f) {
                        animateGroup(this.stickerCanvas, 1.0f, 1.0f, this.stickerCanvas.getWidth() / 2, this.stickerCanvas.getHeight() / 2, 0.0f, 0.0f);
                        ((StickerView) childAt).applyZoom(1.0f / ((StickerView) childAt).getParentScale());
                        ((StickerView) childAt).setParentScale(1.0f);
                    }
                    if (((StickerView) childAt).getLockUnlockStatus().equals("UNLOCKED")) {
                        ((StickerView) childAt).touchEnabled = ((StickerView) childAt).setLockState(true);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors the tab whose icon id equals viewId and dims the rest. Passing 0, as btn_opation and
     * relEdit do, dims all four, since resource ids are never 0.
     */
    public final void highlightTab(int viewId) {
        for (int index = 0; index < this.tabIcons.length; index++) {
            if (this.tabIcons[index].getId() == viewId) {
                this.tabIcons[index].setColorFilter(getResources().getColor(R.color.color_12));
                this.tabLabels[index].setTextColor(ContextCompat.getColor(this, R.color.color_12));
            } else {
                this.tabIcons[index].setColorFilter(getResources().getColor(R.color.color_5));
                this.tabLabels[index].setTextColor(ContextCompat.getColor(this, R.color.color_19));
            }
        }
    }
}
