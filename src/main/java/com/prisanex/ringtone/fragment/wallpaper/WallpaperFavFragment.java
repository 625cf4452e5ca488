/*
 * Shows the wallpaper favourites stored in DbHelper as a three-column grid and lets the user open
 * or delete them. onCreateView binds the views, builds the DbHelper from the context saved in
 * onAttach and fills the grid through LoadData. FavAdapter points the confirmation panel's shared
 * yes button at the tapped cell. After each delete it calls LoadData again, so the grid is rebuilt
 * from the database rather than patched.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.database.DbHelper;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.model.wallpaper.WallpaperItemModel;
import com.prisanex.ringtone.ui.WallpaperSlideActivity;

import java.util.ArrayList;

/**
 * Grid of the favourite wallpapers kept in DbHelper. Each cell's delete area asks, in the
 * rel_layout panel, before removing that favourite.
 */
public class WallpaperFavFragment extends BaseFragment {

    @BindView(R.id.rv_wallpaper)
    RecyclerView rv_wallpaper;
    @BindView(R.id.txt_error_favroite)
    TextView txt_error_favroite;
    @BindView(R.id.rel_layout)
    RelativeLayout rel_layout;
    @BindView(R.id.btn_yes)
    Button btn_yes;
    @BindView(R.id.btn_no)
    Button btn_no;
    @BindView(R.id.linearAdsBanner)
    LinearLayout linearAdsBanner;

    /**
     * Set in onAttach, which runs before onCreateView, so the DbHelper built there and the
     * adapter's inflating and Glide loading have a context.
     */
    private Context context;
    private DbHelper dbHelper;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper_fav, container, false);
        ButterKnife.bind(this, view);

        dbHelper = new DbHelper(context);
        loadNativeAds(linearAdsBanner, getActivity());
        // No only hides the panel; yes is wired per cell inside FavAdapter.
        btn_no.setOnClickListener(v -> rel_layout.setVisibility(View.GONE));
        LoadData();
        return view;
    }

    /**
     * Reads the favourites again; with none, only the empty text shows.
     */
    private void LoadData() {
        // Each call reads the rows again and builds a fresh adapter, so after a delete the removed
        // row is gone, and if it was the last one the empty text takes over.
        ArrayList<WallpaperItemModel> list = dbHelper.viewRecordWallpaper();
        if (list.size() == 0) {
            rv_wallpaper.setVisibility(View.GONE);
            txt_error_favroite.setVisibility(View.VISIBLE);
            txt_error_favroite.setText(getResources().getString(R.string.error));
        } else {
            rv_wallpaper.setVisibility(View.VISIBLE);
            txt_error_favroite.setVisibility(View.GONE);
            rv_wallpaper.setLayoutManager(new GridLayoutManager(context, 3));
            rv_wallpaper.setAdapter(new FavAdapter(list));
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public class FavAdapter extends RecyclerView.Adapter<FavAdapter.Holder> {
        ArrayList<WallpaperItemModel> favList;

        FavAdapter(ArrayList<WallpaperItemModel> favList) {
            this.favList = favList;
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(context).inflate(R.layout.item_wallpaper, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            WallpaperItemModel model = favList.get(position);
            // The item layout's delete area is made visible on every cell of this grid.
            holder.liner_delete.setVisibility(View.VISIBLE);
            // Favourites keep no thumbnail, so the cell shows the wallpaper itself.
            Glide.with(context).load("http://media-host.example/wallpapers/public/uploade/wallpapers/" + model.getImage())
                    .placeholder(R.drawable.loading).centerCrop().into(holder.img_wallpaper);
            // Each tap opens the panel and points btn_yes at this cell's model, replacing what any
            // earlier tapped cell set, so yes deletes the cell tapped most recently.
            holder.liner_delete.setOnClickListener(v -> {
                rel_layout.setVisibility(View.VISIBLE);
                btn_yes.setOnClickListener(view -> {
                    // The id goes to DbHelper as a string, so id 42 becomes "42".
                    dbHelper.DeleteRecordWallpaper(String.valueOf(model.getId()));
                    rel_layout.setVisibility(View.GONE);
                    LoadData();
                });
            });
            // Opens the slide screen at this cell with the whole favourite list; ads_count 10
            // there means one interstitial offer per ten page changes.
            holder.itemView.setOnClickListener(v -> {
                Intent intent = new Intent(context, WallpaperSlideActivity.class);
                intent.putExtra("wall_cat_name", "Favorite Wallpaper");
                intent.putExtra("position", position);
                intent.putExtra("ads_count", 10);
                // Travels as a Serializable extra, which WallpaperItemModel allows.
                intent.putExtra("list", favList);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            return favList.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            ImageView img_wallpaper;
            LinearLayout liner_delete;

            Holder(@NonNull View itemView) {
                super(itemView);
                img_wallpaper = itemView.findViewById(R.id.img_wallpaper);
                liner_delete = itemView.findViewById(R.id.liner_delete);
                // Favourite cells load through Glide with a placeholder, so the item's progress
                // bar is hidden from the start.
                itemView.findViewById(R.id.progress).setVisibility(View.GONE);
            }
        }
    }
}
