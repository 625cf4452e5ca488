/*
 * Shows the wallpaper categories held in AppConstance.wallpaperCategoryList as a two-column grid,
 * sorted by name ignoring case. Each cell loads its image with Glide. A tap replaces the
 * frame_full container with a WallpaperSubCategoryFragment that receives the category's id and
 * name. An empty list shows an error toast and sets no adapter.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prisanex.ringtone.FontHelper.AppConstance;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.model.wallpaper.WallpaperCategoryItemModel;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Collections;

public class WallpaperCategoriosFragment extends BaseFragment {
    @BindView(R.id.rv_wallpaper)
    RecyclerView rv_wallpaper;
    /**
     * Set in onAttach, before onCreateView, and used by the adapter to inflate cells and by Glide.
     */
    private Context context;
    private ArrayList<WallpaperCategoryItemModel> list;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallpaper_category, container, false);
        ButterKnife.bind(this, v);

        // list is the shared list object itself, so the sort below reorders it for every other
        // user of it too.
        list = AppConstance.wallpaperCategoryList;
        // For the names "beach", "Animals" and "cars" the order becomes Animals, beach, cars.
        Collections.sort(list, (o1, o2) -> (o1.getName().compareToIgnoreCase(o2.getName())));

        if (list.size() > 0) {
            rv_wallpaper.setLayoutManager(new GridLayoutManager(context, 2));
            WallCateAdapter wallCateAdapter = new WallCateAdapter();
            rv_wallpaper.setAdapter(wallCateAdapter);
        } else {
            Toasty.error(context, "Something went wrong Try agian", Toast.LENGTH_LONG).show();
        }

        return v;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Has no data of its own and reads the fragment's list and context directly.
     */
    public class WallCateAdapter extends RecyclerView.Adapter<WallCateAdapter.Holder> {

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.item_wallpaper_category, viewGroup, false);
            return new Holder(v);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            WallpaperCategoryItemModel model = list.get(position);

            Glide.with(context).load(model.getImage()).into(holder.img_thum);
            holder.txt_title.setText(model.getName());
            // Each tap builds a new WallpaperSubCategoryFragment and passes the category as
            // arguments under wall_cat_id and wall_cat_name.
            holder.itemView.setOnClickListener(view -> {
                WallpaperSubCategoryFragment fragment = new WallpaperSubCategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("wall_cat_id", model.getId());
                bundle.putString("wall_cat_name", model.getName());
                fragment.setArguments(bundle);

                // The transaction goes on the back stack, so pressing back pops to this grid.
                getFragmentManager().beginTransaction()
                        .replace(R.id.frame_full, fragment)
                        .addToBackStack(null).commit();
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * img_thum and txt_title are filled by
         * WallpaperCategoriosFragment$WallCateAdapter$Holder_ViewBinding, so they stay
         * package-private.
         */
        class Holder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_thum)
            ImageView img_thum;

            @BindView(R.id.txt_title)
            TextView txt_title;

            Holder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }
    }
}
