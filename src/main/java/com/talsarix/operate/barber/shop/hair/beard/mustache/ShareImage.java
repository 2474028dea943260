package com.talsarix.operate.barber.shop.hair.beard.mustache;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shows the saved picture at "path" and shares it as a PNG through a content Uri that the chosen
 * app may read. Back returns to whichever screen opened it.
 */
public class ShareImage extends Activity implements View.OnClickListener
{
	public String path;

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.action_share);
		path = getIntent().getStringExtra("path");
		((ImageView) findViewById(R.id.imgShare)).setImageBitmap(BitmapFactory.decodeFile(path));
		findViewById(R.id.btnShare).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/png");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		startActivity(Intent.createChooser(intent, getString(R.string.share)));
	}
}
