/*
 * Shows the ringtone categories from AppConstance.RingtoneCategoryList, in reverse order, in a
 * two-column grid. The Context is captured in onAttach and is then used for the layout manager,
 * for inflating items and for Glide. The inner adapter reads the fragment's list and context
 * fields directly. Tapping a category swaps RingtoneSubCategoryFragment into ringtone_frame_full,
 * passing the category id and name, and puts the change on the back stack.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prisanex.ringtone.FontHelper.AppConstance;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneCategoryItemModel;

import java.util.ArrayList;
import java.util.Collections;

public class RingCategoryFragment extends BaseFragment {

    @BindView(R.id.rv_wallpaper)
    RecyclerView rv_wallpaper;

    /**
     * onAttach sets this before onCreateView runs, so the grid and the adapter see a non-null
     * Context.
     */
    private Context context;
    private ArrayList<RingtoneCategoryItemModel> list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wallpaper, container, false);
        ButterKnife.bind(this, view);

        // list is a reversed copy of AppConstance.RingtoneCategoryList, so every onCreateView
        // shows the same order and the shared list keeps its own.
        list = new ArrayList<>(AppConstance.RingtoneCategoryList);
        Collections.reverse(list);

        // With no categories, neither a layout manager nor an adapter is set, so the RecyclerView
        // stays empty.
        if (list.size() > 0) {
            // Two columns: for example, 5 categories fill 3 rows, and the last row holds one item.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
            rv_wallpaper.setLayoutManager(layoutManager);
            CategoryAdapter adapter = new CategoryAdapter();
            rv_wallpaper.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Positions index the reversed copy, so if the shared list is [A, B, C], position 0 shows C.
     */
    public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_ringtone_category, parent, false);
            return new Holder(view);
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            RingtoneCategoryItemModel model = list.get(position);
            holder.txt_title.setText(model.getName());
            Glide.with(context).load(model.getThumbnail()).centerCrop().into(holder.img_thum);
            // The lambda captures the model for this position, and binding again replaces the
            // listener, so a recycled holder opens the category it currently shows.
            holder.itemView.setOnClickListener(v -> {

                RingtoneSubCategoryFragment fragment = new RingtoneSubCategoryFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("wall_cat_id", model.getId());
                bundle.putString("wall_cat_name", model.getName());
                fragment.setArguments(bundle);
                // replace removes this grid from ringtone_frame_full; addToBackStack(null) lets
                // the back button bring it back.
                getFragmentManager().beginTransaction().replace(R.id.ringtone_frame_full, fragment).addToBackStack(null).commit();
            });

        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class Holder extends RecyclerView.ViewHolder {
            @BindView(R.id.txt_title)
            TextView txt_title;
            @BindView(R.id.img_thum)
            ImageView img_thum;

            /**
             * Binds the two fields once per inflated view, and onBindViewHolder reuses them on
             * each rebind.
             */
            public Holder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

        }
    }
}
