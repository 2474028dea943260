/*
 * Shows one row per entry of AppListStore's parallel name, icon and package lists, with the name
 * as text and the icon loaded by Glide. The item count comes from the name list alone, while each
 * bind reads all three lists at the same position. Tapping a row starts a view intent for that
 * package's market details page through the held activity.
 */
package utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talsarix.operate.barber.shop.hair.beard.mustache.R;

import shared.AppListStore;

/**
 * One row per app in AppListStore, with its icon and name; a tap opens its store page.
 */
public final class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AppViewHolder> {
    public final Activity activity;

    public AdsAdapter(Activity activity) {
        this.activity = activity;
    }

    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public AppViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.imgAppIcon);
            name = (TextView) itemView.findViewById(R.id.txtAppName);
        }
    }

    @Override
    public final AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new AppViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_ads, parent, false));
    }

    @Override
    public final void onBindViewHolder(AppViewHolder holder, final int position) {
        holder.name.setText(AppListStore.names.get(position));
        Glide.with(activity).load(AppListStore.icons.get(position)).placeholder(R.drawable.btn_load).into(holder.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time; each rebind of a recycled row replaces
                // the listener with one for its new position.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AppListStore.packages.get(position))));
            }
        });
    }

    @Override
    public final int getItemCount() {
        return AppListStore.names.size();
    }
}
