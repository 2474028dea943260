/*
 * Gallery of images saved in the pictures folder under the subfolder named by the save_location
 * string, with a banner ad and an optional interstitial. loadImages lists that folder into a fresh
 * GridAdapter whose cells load each file with Glide. It runs in onCreate and again on every
 * onResume, so new files appear on return. Tapping a cell opens ShareImage with the file path;
 * while UniLoaders.enabled is set and the device is online, a two-second progress dialog comes
 * first, the flag is cleared and the interstitial is shown if held. The banner is paused, resumed
 * and destroyed with the activity.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import shared.ClientConfig;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

import client.ClientExecutors;

import config.BooleanFlags;
import config.ConfigFlag;
import config.ConfigFlags;

import java.io.File;
import java.util.ArrayList;

import adkit.BannerSize;
import adkit.BaseAdRequest;
import adkit.RequestSettings;

import admanager.BannerLoadRunnable;
import admanager.ManagerAdRequest;
import admanager.ManagerBannerView;
import admanager.ManagerInterstitial;

import checks.ThreadChecks;

import utils.InterstitialLoadCallback;
import utils.NetworkUtils;

public class MyCreation extends Activity
{
	public GridView gridView;
	public GridAdapter gridAdapter;

	/**
	 * Shown after a tap only when non-null.
	 */
	public ManagerInterstitial interstitialAd;
	public FrameLayout adContainer;
	/**
	 * Stays null when the device was offline in onCreate, so the lifecycle methods check for null
	 * first.
	 */
	public ManagerBannerView bannerView;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		// Window features are requested before setContentView, which they must precede.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.action_creation);

		try
		{
			// Banner setup happens only online; adContainer is assigned here first because
			// getAdSize and loadBanner both read it.
			if (NetworkUtils.isConnected(MyCreation.this))
			{
				MobileAds.initialize(this, new InitListenerOne());
				ArrayList<String> testDeviceIds = new ArrayList<>();
				MobileAds.setRequestConfiguration(new RequestSettings(testDeviceIds, 1));

				adContainer = findViewById(R.id.ad_view_container);
				loadBanner(getAdSize());
			}

			// The interstitial is loaded only while the shared UniLoaders.enabled flag is on; a
			// tap that shows it clears the flag.
			if (UniLoaders.enabled)
			{
				if (NetworkUtils.isConnected(MyCreation.this))
				{
					MobileAds.initialize(this, new InitListenerTwo());
					ArrayList<String> testDeviceIds = new ArrayList<>();
					MobileAds.setRequestConfiguration(new RequestSettings(testDeviceIds, 1));

					ManagerAdRequest.Builder builder = new ManagerAdRequest.Builder();
					ManagerAdRequest adRequest = new ManagerAdRequest(builder);
					ManagerInterstitial.load(this, getResources().getString(R.string.ads_interstial), adRequest, new InterstitialLoadCallback(this));
				}
			}
		}
		catch (Exception e)
		{
		}

		gridView = (GridView) findViewById(R.id.gridView1);
		// The grid is filled here and again in onResume, which follows onCreate.
		loadImages();
	}

	/**
	 * Converts the ad width to dp and picks a banner height by width band, bounded by the screen
	 * height.
	 */
	public final BannerSize getAdSize()
	{
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		// Dividing pixels by the density gives dp.
		float density = outMetrics.density;

		// The container width is 0 before layout, as when called from onCreate, so the full
		// display width is used instead.
		float adWidthPixels = adContainer.getWidth();


		if (adWidthPixels == 0)
		{
			adWidthPixels = outMetrics.widthPixels;
		}

		// For example, 1080 px at density 3 gives 360 dp.
		int adWidth = (int) (adWidthPixels / density);


		Resources resources = (getApplicationContext() != null ? getApplicationContext() : this).getResources();
		DisplayMetrics displayMetrics;
		int screenHeightDp;
		// -1 marks the screen height as unavailable and selects BannerSize.invalid below.
		if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
				&& resources.getConfiguration() != null)
		{
			screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
		}
		else
		{
			screenHeightDp = -1;
		}

		BannerSize adaptiveSize;
		if (screenHeightDp == -1)
		{
			adaptiveSize = BannerSize.invalid;
		}
		else
		{
			// Anchored adaptive height: scaled from the ad width, capped at 15% of the screen height (max 90), at least 50
			int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15F));
			int height;
			// Above 655 dp the height scales the 728x90 shape, above 526 the 468x60 shape,
			// otherwise the 320x50 shape, with fixed heights in the bands between; 728 dp gives
			// 90.
			if (adWidth > 655)
			{
				height = Math.round(adWidth / 728.0F * 90.0F);
			}
			else if (adWidth > 632)
			{
				height = 81;
			}
			else if (adWidth > 526)
			{
				height = Math.round(adWidth / 468.0F * 60.0F);
			}
			else if (adWidth > 432)
			{
				height = 68;
			}
			else
			{
				height = Math.round(adWidth / 320.0F * 50.0F);
			}
			// For 360 dp on a 780 dp tall screen: 360/320*50 = 56.25 rounds to 56, the cap is
			// min(90, 117) = 90, so the size is 360 by 56; the floor of 50 wins when the cap is
			// lower.
			adaptiveSize = new BannerSize(adWidth, Math.max(Math.min(height, maxHeight), 50));
		}
		// The adaptive mark is set in both branches.
		adaptiveSize.adaptive = true;
		return adaptiveSize;
	}

	/**
	 * Puts a fresh banner in the container and starts its request, either on a background executor
	 * or directly.
	 */
	public final void loadBanner(BannerSize adSize)
	{

		// Create a new ad view.

		bannerView = new ManagerBannerView(this);
		bannerView.setAdUnitId(getResources().getString(R.string.banner_ad_unit_id));
		bannerView.setBackgroundColor(getResources().getColor(android.R.color.holo_blue_light));


		// Replace ad container with new ad view.
		adContainer.removeAllViews();
		// removeAllViews before addView leaves exactly one banner in the container.
		adContainer.addView(bannerView);
		// Start loading the ad.

		bannerView.setAdSizes(adSize);
		ManagerAdRequest.Builder builder = new ManagerAdRequest.Builder();
		BaseAdRequest adRequest = new ManagerAdRequest(builder);

		// Throws unless called on the main thread; onCreate calls this there.
		ThreadChecks.requireMainThread("#008 Must be called on the main UI thread.");
		// Flags are initialised from the banner's context before the flag reads below.
		ConfigFlags.init(bannerView.getContext());
		// Background loading is used only when both flags are true, and the return then skips the
		// direct load; otherwise the controller loads on this thread.
		if ((Boolean) BooleanFlags.backgroundLoad.value())
		{
			ConfigFlag flag = ConfigFlags.bannerLoadOffMainThread;
			if ((Boolean) ClientConfig.instance.flags.get(flag))
			{
				ClientExecutors.background.execute(new BannerLoadRunnable(bannerView, adRequest, 0));
				return;
			}
		}
		bannerView.controller.load(adRequest.data);
	}

	/**
	 * Builds a new adapter each call, so repeated calls replace the list instead of appending
	 * duplicates.
	 */
	public final void loadImages()
	{
		gridAdapter = new GridAdapter(this);
		gridView.setAdapter(gridAdapter);

		try
		{
			File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

			String locationName = MyCreation.this.getResources().getString(R.string.save_location);
			File theDirectory = new File(dir, "/" + locationName);
			// listFiles returns null when the folder is missing or unreadable; the loop then
			// throws and the catch leaves the grid empty.
			for (File f : theDirectory.listFiles())
			{
				gridAdapter.imagePaths.add(f.getAbsolutePath());
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void onPause()
	{
		try
		{
			if (bannerView != null)
				bannerView.pause();
		}
		catch (Exception e)
		{
		}

		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		try
		{
			loadImages();

			// Banner is resumed after the list is rebuilt; skipped when no banner was created.
			if (bannerView != null)
				bannerView.resume();
		}
		catch (Exception e)
		{
		}
	}

	@Override
	public final void onDestroy()
	{
		try
		{
			if (bannerView != null)
				bannerView.destroy();
		}
		catch (Exception e)
		{
		}

		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item)
	{
		// The home button in the action bar acts like back.
		if (item.getItemId() == android.R.id.home)
		{
			super.onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public final class GridAdapter extends BaseAdapter
	{
		public ArrayList<String> imagePaths = new ArrayList<String>();

		public LayoutInflater inflater;

		public GridAdapter(Context context)
		{
			inflater = LayoutInflater.from(context);
		}

		@Override
		public final int getCount()
		{
			// The count comes from the path list; getItem returns null, so items are read from
			// imagePaths directly.
			return imagePaths.size();
		}

		@Override
		public final Object getItem(int position)
		{
			return null;
		}

		@Override
		public final long getItemId(int position)
		{
			return position;
		}

		@Override
		@SuppressLint("ViewHolder")
		public final View getView(int position, View convertView, ViewGroup parent)
		{
			// A new cell is inflated on each call; convertView is not reused.
			View rowView = inflater.inflate(R.layout.item_grid, parent, false);

			ImageView imgFilt = (ImageView) rowView.findViewById(R.id.itemImgCreation);

			// The listener keeps the position, and the click reads the path at that index.
			imgFilt.setOnClickListener(new ItemClickListener(position));


			// Glide loads the file path into the cell, tied to the application context.
			Glide.with(getApplicationContext()).load(imagePaths.get(position)).into(imgFilt);

			return rowView;
		}

		public final class ItemClickListener implements OnClickListener
		{
			/**
			 * Index into imagePaths, captured when the cell was bound.
			 */
			public final int position;

			public ItemClickListener(int position)
			{
				this.position = position;
			}

			@Override
			public void onClick(View view)
			{
				try
				{
					if (NetworkUtils.isConnected(MyCreation.this.getApplicationContext()))
					{
						if (UniLoaders.enabled)
						{
							// The non-cancelable dialog blocks input during the 2000 ms wait
							// below.
							final ProgressDialog pd = ProgressDialog.show(MyCreation.this, "", "Interstitial ad...", true);
							pd.setCancelable(false);
							pd.setCanceledOnTouchOutside(false);

							new Handler().postDelayed(new Runnable()
							{
								@Override
								public final void run()
								{
									if (pd.isShowing())
									{
										pd.dismiss();
									}

									// Clearing the shared flag sends later taps straight to
									// ShareImage.
									UniLoaders.enabled = false;

									// ShareImage is started before the interstitial is shown over
									// it.
									Intent intent = new Intent().setClass(MyCreation.this, ShareImage.class);
									intent.putExtra("path", outerGridAdapter().imagePaths.get(position));
									MyCreation.this.startActivity(intent);

									if (interstitialAd != null)
										interstitialAd.show(MyCreation.this);
								}
							}, 2000);
						}
						else
						{
							// Online without the flag, or offline below, the share screen opens at
							// once.
							Intent intent = new Intent().setClass(MyCreation.this, ShareImage.class);
							intent.putExtra("path", outerGridAdapter().imagePaths.get(position));
							MyCreation.this.startActivity(intent);
						}
					}
					else
					{
						Intent intent = new Intent().setClass(MyCreation.this, ShareImage.class);
						intent.putExtra("path", outerGridAdapter().imagePaths.get(position));
						MyCreation.this.startActivity(intent);
					}

				}
				catch (Exception e)
				{
					// Any exception is rethrown unchecked.
					throw new RuntimeException(e);
				}
			}

			/**
			 * Gives the listener access to the enclosing adapter's path list.
			 */
			final GridAdapter outerGridAdapter()
			{
				return GridAdapter.this;
			}
		}
	}
}
