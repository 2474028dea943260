/*
 * Exit screen offering close, a restart of Act_Start, a rating dialog and a horizontal row of
 * promoted apps. onCreate wires the three controls and, when online, starts LoadAdsTask. That task
 * fetches a JSON file under basePath in the background, shuffles its entries and fills the shared
 * AppListStore lists. onPostExecute then creates an AdsAdapter and attaches it to the row, so the
 * lists are filled before the adapter exists.
 */
package com.talsarix.operate.barber.shop.hair.beard.mustache;

import shared.AppListStore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rating.RateDialog;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import utils.AdsAdapter;
import utils.JsonFetcher;
import utils.NetworkUtils;

public class ExitAds extends Activity
{
	@Override
	@SuppressLint("SetJavaScriptEnabled")
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		setContentView(R.layout.action_exit);

		textClose = (TextView) findViewById(R.id.textClose1);
		textSkip = (TextView) findViewById(R.id.textSkip1);
		rateMe = (ImageView) findViewById(R.id.rateMe1);

		try
		{
			// Any exception is swallowed and basePath stays null; the fetch URL below is still
			// built from it.
			basePath = PackageStatusReceiver.decrypt();
		}
		catch (Exception e)
		{}

		textClose.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		textSkip.setOnClickListener(new OnClickListener()
		{
			@Override
			@SuppressLint("InlinedApi")
			public void onClick(View v)
			{
				Intent intent = new Intent(ExitAds.this, Act_Start.class);
				// setFlags replaces any existing flags with CLEAR_TASK, then CLEAR_TOP is added to
				// it.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
		});

		rateMe.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				try {
					RateDialog.show(ExitAds.this, Color.parseColor("#43A047"));
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});

		try {
			adsRecyclerView = (RecyclerView) findViewById(R.id.homeAdsView);
			layoutManager = new LinearLayoutManager(this.getApplicationContext());
			// The horizontal manager on the next line replaces this one, so the row scrolls
			// sideways.
			adsRecyclerView.setLayoutManager(layoutManager);
			adsRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
			// When offline the task never runs and the row stays without an adapter.
			if (NetworkUtils.isConnected(getApplicationContext())) {
				new LoadAdsTask().execute();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public final class LoadAdsTask extends AsyncTask<String, Void, String>
	{
		public JSONArray itemPart1 = null;

		@Override
		public final void onPreExecute()
		{
		}

		@Override
		public final String doInBackground(String... arg0)
		{
			try
			{
				// Runs off the main thread, so the network fetch does not block the UI.
				JSONObject jsonObjPart1 = new JsonFetcher().fetch(basePath + "ads/adsfile.json");

				// The three shared lists are replaced with empty ones first, so a null response
				// leaves them empty rather than holding an earlier run's entries.
				AppListStore.icons = new ArrayList<>();
				AppListStore.names = new ArrayList<>();
				AppListStore.packages = new ArrayList<>();
				if (jsonObjPart1 != null)
				{
					itemPart1 = jsonObjPart1.getJSONArray(TAG_ALLAPPLICATION);

					Random random = new Random();

					// Shuffle every entry from index 2 on; the first two keep their place
					for (int i = itemPart1.length() - 1; i >= 2; i--)
					{
						// nextInt(i - 1) yields 0 to i - 2, so n ranges over 2 to i; for i = 5 the
						// swap partner is one of indices 2 to 5, and the loop only runs for arrays
						// of three or more entries.
						int n = random.nextInt(i - 1) + 2;
						Object item = itemPart1.get(n);
						itemPart1.put(n, itemPart1.get(i));
						itemPart1.put(i, item);
					}

					// Adding one value per list per entry keeps icons, names and packages aligned
					// by index as long as each entry has all three keys; a missing key throws and
					// stops the loop midway.
					for (int i = 0; i < itemPart1.length(); i++)
					{
						JSONObject catObjPart1 = itemPart1.getJSONObject(i);
						AppListStore.icons.add(catObjPart1.getString(TAG_ICON));
						AppListStore.names.add(catObjPart1.getString(TAG_APPNAME));
						AppListStore.packages.add(catObjPart1.getString(TAG_PKGNAME));
					}
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public final void onPostExecute(String strFromDoInBg)
		{
			// Runs on the main thread after doInBackground, even when the lists are empty.
			adsAdapter = new AdsAdapter(ExitAds.this);
			adsRecyclerView.setAdapter(adsAdapter);
		}
	}

	public RecyclerView adsRecyclerView;
	public LinearLayoutManager layoutManager;
	public AdsAdapter adsAdapter;

	public TextView textClose;
	public TextView textSkip;
	public ImageView rateMe;

	// Tag Name
	private static final String TAG_ALLAPPLICATION = "Applications";
	/**
	 * Key names read from each entry of the Applications array.
	 */
	private static final String TAG_APPNAME = "Name1";
	private static final String TAG_ICON = "Icon1";
	private static final String TAG_PKGNAME = "PkgName1";

	public String basePath;
}
