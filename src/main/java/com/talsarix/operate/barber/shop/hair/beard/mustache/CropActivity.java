/*
 * Shows an image in a crop view and returns the chosen crop region to the caller. onCreate reads
 * the "imagePath" extra, loads the bitmap, scales it to the screen and wires buttons that switch
 * the crop box between freeform and fixed width-to-height ratios. The done button turns the crop
 * rectangle into fractions of the loaded bitmap's size. It appends them to the path with colons
 * and finishes with RESULT_OK. The bitmap field is shared by loading, the done handler and
 * onDestroy, which releases it.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;

import imaging.BitmapHelper;

public class CropActivity extends Activity
{
	/**
	 * Crop view from the layout; onDestroy clears its image and nulls the field.
	 */
	public CropImageView cropImageView;
	public Button customCropButton, squareButton, ratio12Button, ratio21Button, ratio23Button, ratio32Button, ratio34Button, ratio35Button, ratio43Button, ratio45Button, ratio47Button, ratio53Button, ratio54Button, ratio56Button, ratio57Button, ratio916Button, ratio169Button;
	/**
	 * Bitmap shown in the crop view; the done handler divides by its width and height, so the crop
	 * fractions are relative to this scaled copy, not to the file itself.
	 */
	public Bitmap bitmap = null;
	public ImageView doneButton;
	/**
	 * Path string from the launching intent, parsed as a Uri for loading; the done handler appends
	 * the crop fractions to it before returning it.
	 */
	public String imagePath = "";

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.action_crop);

		int screenWidth, screenHeight, headerHeight, dynamicHeight;
		RelativeLayout relativeHeader, relativeCrop, relCropBtn;
		TextView txtTop;

		relativeHeader = (RelativeLayout) findViewById(R.id.relativeHeader);
		relativeCrop = (RelativeLayout) findViewById(R.id.relativeCrop);
		relCropBtn = (RelativeLayout) findViewById(R.id.relCropBtn);

		cropImageView = (CropImageView) findViewById(R.id.cropImageView);
		doneButton = (ImageView) findViewById(R.id.btnDone);
		customCropButton = (Button) findViewById(R.id.btnCropCustom);
		squareButton = (Button) findViewById(R.id.btnCropSquare);
		ratio12Button = (Button) findViewById(R.id.btnCrop12);
		ratio21Button = (Button) findViewById(R.id.btnCrop21);
		ratio23Button = (Button) findViewById(R.id.btnCrop23);
		ratio32Button = (Button) findViewById(R.id.btnCrop32);
		ratio34Button = (Button) findViewById(R.id.btnCrop34);
		ratio35Button = (Button) findViewById(R.id.btnCrop35);
		ratio43Button = (Button) findViewById(R.id.btnCrop43);
		ratio45Button = (Button) findViewById(R.id.btnCrop45);
		ratio47Button = (Button) findViewById(R.id.btnCrop47);
		ratio53Button = (Button) findViewById(R.id.btnCrop53);
		ratio54Button = (Button) findViewById(R.id.btnCrop54);
		ratio56Button = (Button) findViewById(R.id.btnCrop56);
		ratio57Button = (Button) findViewById(R.id.btnCrop57);
		ratio916Button = (Button) findViewById(R.id.btnCrop916);
		ratio169Button = (Button) findViewById(R.id.btnCrop169);

		txtTop =  (TextView) findViewById(R.id.txtTop);
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		screenWidth = displaymetrics.widthPixels;
		dynamicHeight = displaymetrics.heightPixels;

		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			try
			{
				// The header and bottom bar heights are subtracted from the display height, so
				// screenHeight is the space left for the crop view.
				headerHeight = (int) (getResources().getDimension(R.dimen.header_height) + getResources().getDimension(R.dimen.bottom_height));
				screenHeight  = dynamicHeight - headerHeight;

				imagePath = extras.getString("imagePath");
				cropImageView.setFixedAspectRatio(false);

				Uri imageUri = Uri.parse(imagePath);

				// dynamicHeight becomes the larger of the width and the free height and is the
				// limit passed to scaleToMax; for a 1080-wide display with 1620 px free, the limit
				// is 1620.
				if (screenWidth > screenHeight)
				{
					dynamicHeight = screenWidth;
				}
				else
				{
					dynamicHeight = screenHeight;
				}

				// If loading throws, the trace is printed and bitmap stays null, so the size check
				// below throws and the outer catch ends the activity.
				try
				{
					bitmap = BitmapHelper.scaleToMax(BitmapHelper.load(imageUri, this), dynamicHeight);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				// Only an image smaller than the free area in both directions is scaled to
				// screenWidth by screenHeight; a 500x400 bitmap on a 1080x1620 area qualifies, a
				// 1200x400 one does not.
				if (bitmap.getWidth() < screenWidth && bitmap.getHeight() < screenHeight)
				{
					bitmap = BitmapHelper.scaleTo(bitmap, screenWidth, screenHeight);
				}

				cropImageView.setImageBitmap(bitmap);
			}
			catch (Error | Exception e)
			{
				finish();
				return;
			}
		}

		doneButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The crop box is in bitmap pixels, and dividing by the bitmap size gives 0-to-1
				// fractions; a 500x400 box at (100, 200) in a 1000x800 bitmap gives 0.1, 0.25, 0.5
				// and 0.5.
				RectF actualCroppedRect = cropImageView.getActualCropRect();
				float cropLeft = actualCroppedRect.left / bitmap.getWidth();
				float cropTop = actualCroppedRect.top / bitmap.getHeight();
				float cropWidth = actualCroppedRect.width() / bitmap.getWidth();
				float cropHeight = actualCroppedRect.height() / bitmap.getHeight();

				// Appended in the order left, top, width, height, so "photo" becomes
				// "photo:0.1:0.25:0.5:0.5"; since the path itself may hold colons, the crop values
				// are the last four colon-separated fields.
				imagePath = imagePath + ":" + cropLeft + ":" + cropTop + ":" + cropWidth + ":" + cropHeight;

				Intent returnIntent = new Intent();
				returnIntent.putExtra("imagePath", imagePath);
				setResult(RESULT_OK, returnIntent);
				finish();
			}
		});

		customCropButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Freeform mode: the crop box can take any proportions.
				cropImageView.setFixedAspectRatio(false);
			}
		});

		squareButton.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Fixed mode makes the crop box keep the ratio set next; here width equals height.
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 1);
			}
		});

		ratio12Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The first argument is the horizontal part and the second the vertical, so 1, 2
				// gives a box twice as tall as wide; every button below repeats this pattern with
				// its own pair.
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(1, 2);
			}
		});

		ratio21Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 1);
			}
		});

		ratio23Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(2, 3);
			}
		});

		ratio32Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 2);
			}
		});

		ratio34Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 4);
			}
		});

		ratio35Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(3, 5);
			}
		});

		ratio43Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 3);
			}
		});

		ratio45Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 5);
			}
		});

		ratio47Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(4, 7);
			}
		});

		ratio53Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
		{
			cropImageView.setFixedAspectRatio(true);
			cropImageView.setAspectRatio(5, 3);
		}
		});

		ratio54Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 4);
			}
		});

		ratio56Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 6);
			}
		});

		ratio57Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(5, 7);
			}
		});

		ratio916Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				cropImageView.setAspectRatio(9, 16);
			}
		});

		ratio169Button.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				cropImageView.setFixedAspectRatio(true);
				// 16, 9 gives a wide box, the landscape counterpart of the 9, 16 button above.
				cropImageView.setAspectRatio(16, 9);
			}
		});
	}

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		// The view's image is cleared before the bitmap is recycled, so the view no longer holds
		// it when it is recycled.
		if(cropImageView != null) {
			cropImageView.setImageBitmap(null);
			cropImageView = null;
		}
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		// The release is followed by requests for finalization and collection, which the runtime
		// is free to ignore.
		System.runFinalization();
		Runtime.getRuntime().gc();
		System.gc();
	}
}
