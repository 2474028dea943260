package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.beltavex.main.Act_Main;

/**
 * The launcher. Start picks a picture, crops it in CropActivity and opens the editor on the
 * result; My Creation lists saved pictures; back goes through the exit screen.
 */
public class Act_Start extends Activity implements View.OnClickListener
{
	public static final int PICK_IMAGE = 1;
	public static final int CROP_IMAGE = 2;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.action_start);
		findViewById(R.id.btnStart).setOnClickListener(this);
		findViewById(R.id.btnMyCreation).setOnClickListener(this);
		findViewById(R.id.btnStartBack).setOnClickListener(this);

		// Pictures are read and saved in the shared Pictures folder, which needs the storage
		// permission up to Android 12 and the images permission from Android 13.
		String[] permissions = Build.VERSION.SDK_INT >= 33
				? new String[]{Manifest.permission.READ_MEDIA_IMAGES}
				: new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
		if (ContextCompat.checkSelfPermission(this, permissions[0]) != PackageManager.PERMISSION_GRANTED)
		{
			ActivityCompat.requestPermissions(this, permissions, 0);
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.btnStart:
				startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
				break;
			case R.id.btnMyCreation:
				startActivity(new Intent(this, MyCreation.class));
				break;
			case R.id.btnStartBack:
				onBackPressed();
				break;
		}
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK || data == null)
		{
			return;
		}
		if (requestCode == PICK_IMAGE && data.getData() != null)
		{
			Intent intent = new Intent(this, CropActivity.class);
			intent.putExtra("imagePath", data.getData().toString());
			startActivityForResult(intent, CROP_IMAGE);
		}
		else if (requestCode == CROP_IMAGE)
		{
			// The crop result, "<uri>:left:top:width:height", goes to the editor unchanged.
			Intent intent = new Intent(this, Act_Main.class);
			intent.putExtra("imagePath", data.getStringExtra("imagePath"));
			startActivity(intent);
		}
	}

	@Override
	public final void onBackPressed()
	{
		startActivity(new Intent(this, ExitAds.class));
		finish();
	}
}
