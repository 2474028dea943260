/*
 * Lets the user style a piece of text: an EditText with typeface, text color, alpha, shadow color
 * and radius, and text size, over an ImageView that shows a tiled pattern and/or a solid color as
 * its background. Five tabs switch which panel appears under the text; onClick shows one panel,
 * and highlightTab swaps the tab icons. A global-layout listener notices the soft keyboard, hides
 * the panel while it is open, and clicks the stored tab again when it closes. Style values live in
 * public fields that helper listeners such as ShadowColorListener and TextColorListener reach
 * through the activity reference. Values passed as extras are restored after layout, and Done
 * hands the result to BitmapCaptureTask on a background thread behind a modal progress dialog.
 */
package com.calnodor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.barber.BarberAssets;

import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import app.text.ui.BackgroundColorClickListener;
import app.text.ui.BitmapCaptureTask;
import app.text.ui.ColorAdapter;
import app.text.ui.FontAdapter;
import app.text.ui.FontItemClickListener;
import app.text.ui.HintVisibilityWatcher;
import app.text.ui.ImageAdapter;
import app.text.ui.ProgressDecreaseListener;
import app.text.ui.ProgressIncreaseListener;
import app.text.ui.ResultDismissListener;
import app.text.ui.ShadowColorClickListener;
import app.text.ui.TextColorClickListener;
import app.text.ui.ViewSizeUpdater;

public class Act_Text extends AppCompatActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	public RelativeLayout enterTextLayout, listLayout, secondEnterTextLayout;
	public RelativeLayout fontTabLayout, colorTabLayout, shadowTabLayout;
	public RelativeLayout keyboardTabLayout, bgTabLayout, fontGridLayout,
			colorPickerLayout;
	public ImageButton increaseButton, decreaseButton;
	public ImageButton doneButton, backButton;
	public RelativeLayout platformLayout;
	public EditText editText;
	public SeekBar textSizeSeekBar;
	public SeekBar alphaSeekBar;
	public SeekBar shadowSizeSeekBar;
	public SeekBar bgAlphaSeekBar;
	public RelativeLayout shadowPanel;
	public ImageView backgroundImage;
	/**
	 * Last panel tab picked (font, color, shadow or background), set to the font tab in onCreate;
	 * the keyboard tab is never stored here, so closing the keyboard returns to this panel.
	 */
	public View currentTab;
	/**
	 * Stay empty until applyColor runs; onProgressChanged checks shadowColorHex for emptiness to
	 * choose a fixed fallback shadow color.
	 */
	public String textColorHex = "", shadowColorHex = "";
	public GridView fontGrid;
	public Bundle extras;
	public float posX, posY;
	/**
	 * Pattern drawables listed in the horizontal background list.
	 */
	public int[] overlayIds = { R.drawable.btn_overlay1234 };
	public String[] colorValues;
	public ColorAdapter textColorAdapter;
	public ColorAdapter shadowColorAdapter;
	public ColorAdapter bgColorAdapter;
	public TextView messageView;
	/**
	 * Written by every seek bar's change, whichever bar moved; the starting 100 is pushed into the
	 * alpha bar in onCreate.
	 */
	public int lastProgress = 100;
	public String fontName = "", text = "";
	/**
	 * Restored from the "txtGravity" extra, defaulting to "C".
	 */
	public String gravity = "C";
	public int textColor = Color.parseColor("#4149b6"),
			textAlpha = 100;
	public int shadowSize = 5, shadowColor = Color.parseColor("#7641b6");
	/**
	 * bgColor 0 means no solid color is set; bgAlpha uses the 0 to 255 scale of the seekLast bar,
	 * which divides it by 255f.
	 */
	public int bgColor = 0, bgAlpha = 255;
	/**
	 * Name of a drawable resource resolved with getIdentifier; "0" means no pattern.
	 */
	public String bgDrawable = "0";
	public InputMethodManager inputMethodManager;
	/**
	 * Set true when the keyboard tab is picked and false once the keypad is seen open, so that
	 * when the keypad closes the listener re-clicks currentTab.
	 */
	public boolean keyboardReady = true;
	public FontAdapter fontAdapter;

	@Override
	public void onClick(View view) {
		// R.id.relKb and R.id.imgKb share one branch; the four panel tabs each show their panel,
		// hide the other three, reveal platformLayout and close the keyboard.
		switch (view.getId()) {
		case R.id.btn_back: {
			inputMethodManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
			finish();
			break;
		}
		case R.id.btnDone1:
			// Whitespace-only text counts as empty.
			if (editText.getText().toString().trim().length() <= 0) {
				Toast.makeText(this,
						getResources().getString(R.string.enter_some_text), Toast.LENGTH_SHORT)
						.show();
				return;
			}
			// Editing stops before the capture thread starts, so the text cannot change while the
			// bitmap is made.
			editText.setEnabled(false);
			inputMethodManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
			final ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage(getResources().getString(R.string.please_wait));
			// The dialog cannot be cancelled by the user; dismissing it runs
			// ResultDismissListener.
			dialog.setCancelable(false);
			dialog.show();
			new Thread(new BitmapCaptureTask(this, dialog)).start();
			dialog.setOnDismissListener(new ResultDismissListener(this));
			break;

		case R.id.relKb:
		case R.id.imgKb:
			// currentTab is left unchanged here, so the panel shown before the keyboard opened
			// comes back when it closes.
			keyboardReady = true;
			highlightTab(view.getId());
			inputMethodManager.showSoftInput(editText, 0);
			break;

		case R.id.relFont:
			highlightTab(view.getId());
			currentTab = view;
			fontGridLayout.setVisibility(View.VISIBLE);
			colorPickerLayout.setVisibility(View.GONE);
			shadowPanel.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			platformLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
			break;

		case R.id.relColorTxt:
			highlightTab(view.getId());
			currentTab = view;
			fontGridLayout.setVisibility(View.GONE);
			colorPickerLayout.setVisibility(View.VISIBLE);
			shadowPanel.setVisibility(View.GONE);
			listLayout.setVisibility(View.GONE);
			platformLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
			break;

		case R.id.relShadow:
			highlightTab(view.getId());
			currentTab = view;
			fontGridLayout.setVisibility(View.GONE);
			colorPickerLayout.setVisibility(View.GONE);
			shadowPanel.setVisibility(View.VISIBLE);
			listLayout.setVisibility(View.GONE);
			platformLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
			break;

		case R.id.relTxtBg:
			highlightTab(view.getId());
			currentTab = view;
			fontGridLayout.setVisibility(View.GONE);
			colorPickerLayout.setVisibility(View.GONE);
			shadowPanel.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);
			platformLayout.setVisibility(View.VISIBLE);
			inputMethodManager.hideSoftInputFromWindow(
					view.getApplicationWindowToken(), 0);
			break;

		case R.id.imgNo:
			// Clears the background: the adapter is given "-1" rather than a palette value, and
			// setting the bar to 0 also fires onProgressChanged, which sets the image alpha to 0.
			bgColorAdapter.selectColor("-1");
			bgAlphaSeekBar.setProgress(0);
			bgAlpha = 0;
			backgroundImage.setVisibility(View.GONE);
			// "0" and 0 are the same markers the restore code tests to mean no pattern and no
			// color.
			bgDrawable = "0";
			bgColor = 0;
			break;
		}

	}

	/**
	 * Fills a bitmap of the given size with the drawable repeated as a tile.
	 */
	public final Bitmap createTiledBitmap(Context context, int drawableId, int width,
			int height) {
		// The decoded resource becomes a REPEAT shader in both directions, then the variable is
		// reused for the blank output bitmap that the shader paints from its top-left corner; a 40
		// by 40 tile on a 200 by 100 target gives 5 by 2.5 tiles. Width and height must be above
		// zero, which is why callers use the EditText's size only after layout.
		Rect rect = new Rect(0, 0, width, height);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
				drawableId, new BitmapFactory.Options());
		BitmapShader bitmapShader = new BitmapShader(bitmap,
				Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
		Paint paint = new Paint();
		paint.setShader(bitmapShader);
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

		new Canvas(bitmap).drawRect(rect, paint);
		return bitmap;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.action_text);
		getSupportActionBar().hide();
		inputMethodManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// One palette backs all three color lists; positions from the item callbacks index into
		// this array.
		colorValues = BarberAssets.colorPalette;
		fontGrid = (GridView) findViewById(R.id.gvTypeFace);
		editText = (EditText) findViewById(R.id.mainEditText);
		backgroundImage = (ImageView) findViewById(R.id.imgBg);
		backButton = (ImageButton) findViewById(R.id.btn_back);
		doneButton = (ImageButton) findViewById(R.id.btnDone1);
		messageView = (TextView) findViewById(R.id.txtMsg);
		platformLayout = (RelativeLayout) findViewById(R.id.relPlatform);
		keyboardTabLayout = (RelativeLayout) findViewById(R.id.relKb);
		fontTabLayout = (RelativeLayout) findViewById(R.id.relFont);
		colorTabLayout = (RelativeLayout) findViewById(R.id.relColorTxt);
		shadowTabLayout = (RelativeLayout) findViewById(R.id.relShadow);
		bgTabLayout = (RelativeLayout) findViewById(R.id.relTxtBg);
		fontGridLayout = (RelativeLayout) findViewById(R.id.relGridTypeFace);
		colorPickerLayout = (RelativeLayout) findViewById(R.id.relColorPicker);
		shadowPanel = (RelativeLayout) findViewById(R.id.relShadow1);
		listLayout = (RelativeLayout) findViewById(R.id.relListView);
		ImageView tabImage = (ImageView) findViewById(R.id.imgKb);
		currentTab = fontTabLayout;
		tabImage.setOnClickListener(Act_Text.this);
		alphaSeekBar = (SeekBar) findViewById(R.id.seekBar1);
		shadowSizeSeekBar = (SeekBar) findViewById(R.id.seekSize1);
		bgAlphaSeekBar = (SeekBar) findViewById(R.id.seekLast);
		textSizeSeekBar = (SeekBar) findViewById(R.id.seekSize);
		// This is set before any listener is attached, so it does not run onProgressChanged.
		alphaSeekBar.setProgress(lastProgress);
		enterTextLayout = (RelativeLayout) findViewById(R.id.relEnterText);
		secondEnterTextLayout = (RelativeLayout) findViewById(R.id.relEnterText2);
		enterTextLayout.post(new ViewSizeUpdater(this));
		editText.setHorizontallyScrolling(false);
		editText.addTextChangedListener(new HintVisibilityWatcher(this));

		findViewById(R.id.imgNo).setOnClickListener(this);

		ImageAdapter wallpaperAdapter = new ImageAdapter(this.overlayIds);

		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycleList);
		recyclerView
				.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setHasFixedSize(true);
		recyclerView.setAdapter(wallpaperAdapter);
		// RecyclerItemClickListener turns touches into position callbacks; the pattern list
		// reports them to BackgroundPatternListener.
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
				new BackgroundPatternListener(this)));

		View colorLineLayout = findViewById(R.id.imgColorLine);
		colorLineLayout.setOnClickListener(new BackgroundColorClickListener(
				this));

		View shadowColorLayout = findViewById(R.id.imgColorPicker);
		shadowColorLayout.setOnClickListener(new ShadowColorClickListener(this));

		View textColorLayout = findViewById(R.id.imgBtnCOlor);
		textColorLayout.setOnClickListener(new TextColorClickListener(this));

		// Each list gets its own ColorAdapter over the same palette, so each keeps its own
		// selection.
		this.bgColorAdapter = new ColorAdapter(this.colorValues);

		RecyclerView bgColorRecyclerView = (RecyclerView) findViewById(R.id.recycleList1);
		bgColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
				false));
		bgColorRecyclerView.setHasFixedSize(true);
		bgColorRecyclerView.setAdapter(this.bgColorAdapter);
		bgColorRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
				new BackgroundColorListener(this)));

		this.shadowColorAdapter = new ColorAdapter(this.colorValues);

		RecyclerView shadowColorRecyclerView = (RecyclerView) findViewById(R.id.recycleColorView);
		shadowColorRecyclerView.setLayoutManager(new LinearLayoutManager(this,
				LinearLayoutManager.HORIZONTAL, false));
		shadowColorRecyclerView.setHasFixedSize(true);
		shadowColorRecyclerView.setAdapter(this.shadowColorAdapter);
		shadowColorRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
				new ShadowColorListener(this)));

		this.textColorAdapter = new ColorAdapter(this.colorValues);

		RecyclerView textColorRecyclerView = (RecyclerView) findViewById(R.id.recycleColor);
		textColorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
				false));
		textColorRecyclerView.setHasFixedSize(true);
		textColorRecyclerView.setAdapter(this.textColorAdapter);
		textColorRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
				this, new TextColorListener(this)));

		decreaseButton = (ImageButton) findViewById(R.id.imgDecrease);
		increaseButton = (ImageButton) findViewById(R.id.imgIncrease);
		decreaseButton.setOnClickListener(new ProgressDecreaseListener(this));
		increaseButton.setOnClickListener(new ProgressIncreaseListener(this));
		backButton.setOnClickListener(this);
		doneButton.setOnClickListener(this);
		keyboardTabLayout.setOnClickListener(this);
		fontTabLayout.setOnClickListener(this);
		colorTabLayout.setOnClickListener(this);
		shadowTabLayout.setOnClickListener(this);
		bgTabLayout.setOnClickListener(this);
		alphaSeekBar.setOnSeekBarChangeListener(this);
		shadowSizeSeekBar.setOnSeekBarChangeListener(this);
		bgAlphaSeekBar.setOnSeekBarChangeListener(this);
		textSizeSeekBar.setOnSeekBarChangeListener(this);
		// These come after the listeners are attached, so when they change a bar's value
		// onProgressChanged applies them: a shadow radius of 5 in the fallback color, since no
		// shadow color has been chosen yet, and a text size of 50.
		shadowSizeSeekBar.setProgress(5);
		textSizeSeekBar.setProgress(50);

		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, 0);

		this.fontAdapter = new FontAdapter(this,
				getResources().getStringArray(R.array.font_names));
		this.fontGrid = (GridView) findViewById(R.id.gvTypeFace);
		this.fontGrid.setAdapter(this.fontAdapter);
		this.fontGrid.setOnItemClickListener(new FontItemClickListener(this));

		// Restoring is posted so it runs after layout, when editText has the width and height that
		// createTiledBitmap needs.
		backgroundImage.post(new Runnable() {
			public void run() {
				extras = getIntent().getExtras();
				if (extras != null) {
					// Each default matches the field's starting value, so a missing key leaves
					// that style as it was.
					posX = extras.getFloat("X", 0);
					posY = extras.getFloat("Y", 0);
					text = extras.getString("text", "");
					fontName = extras.getString("fontName", "");
					textColor = extras.getInt("tColor",
							Color.parseColor("#4149b6"));
					textAlpha = extras
							.getInt("tAlpha", 100);
					shadowColor = extras.getInt("shadowColor",
							Color.parseColor("#7641b6"));
					shadowSize = extras.getInt("shadowProg", 5);
					bgDrawable = extras.getString("bgDrawable", "0");
					bgColor = extras.getInt("bgColor", 0);
					bgAlpha = extras.getInt("bgAlpha", 255);
					gravity = extras.getString("txtGravity", "C");
					editText.setText(text);
					// Both setProgress calls fire onProgressChanged, which applies the alpha and
					// shadow radius; the shadow bar is set before applyColor(shadowColor, 2) so
					// that call reads the restored radius.
					alphaSeekBar.setProgress(textAlpha);
					shadowSizeSeekBar.setProgress(shadowSize);
					applyColor(textColor, 1);
					applyColor(shadowColor, 2);

					// The pattern bitmap is sized to editText, so the tiles cover exactly the text
					// area.
					if (!bgDrawable.equals("0")) {
						Bitmap bmp = createTiledBitmap(
								Act_Text.this,
								Act_Text.this.getResources().getIdentifier(
										bgDrawable, "drawable",
										Act_Text.this.getPackageName()),
								editText.getWidth(), editText.getHeight());
						backgroundImage.setImageBitmap(bmp);
						backgroundImage.setVisibility(View.VISIBLE);
						backgroundImage.postInvalidate();
						backgroundImage.requestLayout();

					}

					// The color is set as the ImageView's background, so a pattern bitmap, if any,
					// is drawn over it.
					if (bgColor != 0) {
						backgroundImage.setBackgroundColor(bgColor);
						backgroundImage.setVisibility(View.VISIBLE);
					}

					// Runs onProgressChanged, which sets the image alpha to bgAlpha / 255f, for
					// example 128 gives about 0.5.
					bgAlphaSeekBar.setProgress(bgAlpha);

					// Any failure to load the font asset, including an empty name, is ignored and
					// the current typeface stays.
					try {
						Typeface tf = Typeface.createFromAsset(getAssets(),
								fontName);
						editText.setTypeface(tf);
					} catch (Exception e) {
					}
					String[] fontArray = getResources().getStringArray(
							R.array.font_names);
					// Starts at position 0 and moves to the last font whose name matches exactly.
					fontAdapter.setSelectedPosition(0);
					for (int i = 0; i < fontArray.length; i++) {
						if (fontArray[i].equals(fontName)) {
							fontAdapter.setSelectedPosition(i);
						}
					}
					// Palette entries are compared as parsed ARGB ints; a restored color that
					// matches no entry leaves that list's selection unchanged.
					for (int i = 0; i < colorValues.length; i++) {
						if (Color.parseColor(colorValues[i]) == shadowColor) {
							shadowColorAdapter.selectColor(colorValues[i]);
						}
						if (Color.parseColor(colorValues[i]) == textColor) {
							textColorAdapter.selectColor(colorValues[i]);
						}
						if (Color.parseColor(colorValues[i]) == bgColor) {
							bgColorAdapter.selectColor(colorValues[i]);
						}
					}
				}
				// Runs with or without extras, opening on the keyboard tab.
				keyboardTabLayout.performClick();
			}
		});

		ViewTreeObserver.OnGlobalLayoutListener keypadListener = new ViewTreeObserver.OnGlobalLayoutListener() {

			public void onGlobalLayout() {
				// set some threshold value to check keypad up/down
				int thresholdValueOfSoftKeyboardHeight = (int) (128 * editText
						.getRootView().getResources().getDisplayMetrics().density);

				View view = editText.getRootView();
				Rect r = new Rect();
				view.getWindowVisibleDisplayFrame(r);
				int i = view.getBottom() - r.bottom;

				boolean keypadVisible = (i > thresholdValueOfSoftKeyboardHeight) ? true
						: false;

				// With the keypad up the panel is hidden and the keyboard tab lit; once it is down
				// and keyboardReady is false, the stored tab is lit and clicked so its panel shows
				// again.
				if (keypadVisible) {
					// If keypad is up
					platformLayout.setVisibility(View.INVISIBLE);
					highlightTab(R.id.relKb);
					keyboardReady = false;
				} else {
					// If keypad is down
					if (!keyboardReady) {
						// Forcing to perform click of the tabs
						highlightTab(currentTab.getId());
						currentTab.performClick();
					}
				}
			}
		};
		editText.getViewTreeObserver().addOnGlobalLayoutListener(keypadListener);

	}

	/**
	 * caller 1 sets the text color and caller 2 the shadow color; any other value does nothing.
	 * The int goes through a hex string, for example 0xFF4149B6 gives "ff4149b6", and parsing
	 * "#ff4149b6" gives the same color; the string is kept for onProgressChanged.
	 */
	public final void applyColor(int color, int caller) {
		if (caller == 1) {
			// TextColor
			textColor = color;
			textColorHex = Integer.toHexString(textColor);
			editText.setTextColor(Color.parseColor("#" + textColorHex));
		} else if (caller == 2) {
			// ShadowColor
			shadowColor = color;
			// The shadow uses the current size bar value as its radius with no offset.
			int progress = shadowSizeSeekBar.getProgress();
			shadowColorHex = Integer.toHexString(shadowColor);
			editText.setShadowLayer(progress, 0, 0,
					Color.parseColor("#" + shadowColorHex));
		}
	}

	public final void highlightTab(int clickedTabId) {
		// Each branch sets the first child of all five tab layouts, giving only the chosen tab its
		// highlighted image; an id outside these five, such as R.id.imgKb, leaves every icon as it
		// was.
		if (clickedTabId == R.id.relKb) {
			keyboardTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_kb2);
			fontTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_text1);
			colorTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_color1);
			shadowTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_shadow1);
			bgTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_bg1);
		}
		if (clickedTabId == R.id.relFont) {
			keyboardTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_kb1);
			fontTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_text3);
			colorTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_color1);
			shadowTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_shadow1);
			bgTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_bg1);
		}
		if (clickedTabId == R.id.relColorTxt) {
			keyboardTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_kb1);
			fontTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_text1);
			colorTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_color3);
			shadowTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_shadow1);
			bgTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_bg1);
		}
		if (clickedTabId == R.id.relShadow) {
			keyboardTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_kb1);
			fontTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_text1);
			colorTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_color1);
			shadowTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_shadow2);
			bgTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_bg1);
		}
		if (clickedTabId == R.id.relTxtBg) {
			keyboardTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_kb1);
			fontTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_text1);
			colorTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_color1);
			shadowTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_shadow1);
			bgTabLayout.getChildAt(0)
					.setBackgroundResource(R.drawable.btn_bg2);
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Set for every bar, not only the alpha bar.
		lastProgress = progress;
		switch (seekBar.getId()) {
		case R.id.seekBar1:
			textAlpha = progress;
			// Alpha is progress over the bar's maximum; with a maximum of 100, progress 40 gives
			// 0.4.
			editText.setAlpha((float) seekBar.getProgress()
					/ (float) seekBar.getMax());
			break;
		case R.id.seekSize1:
			shadowSize = progress;
			// Before any shadow color is picked, a fixed color is used so the radius change is
			// still visible.
			if (shadowColorHex.equals("")) {
				editText.setShadowLayer(progress, 0, 0,
						Color.parseColor("#fdab52"));
			} else {
				editText.setShadowLayer(progress, 0, 0,
						Color.parseColor("#" + shadowColorHex));
			}
			break;
		case R.id.seekLast:
			bgAlpha = progress;
			// Uses a fixed 255 divisor rather than the bar's maximum.
			backgroundImage.setAlpha(progress / 255f);
			break;
		case R.id.seekSize:
			// The progress goes straight to setTextSize, which reads it in scaled pixels; it is
			// not kept in a field.
			editText.setTextSize(progress);
			break;
		}

	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

	}

}
