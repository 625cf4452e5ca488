/*
 * Shows a search screen over the full ringtone list. When the view is built it fetches the list
 * once with Retrofit, behind a spinner dialog, and hands it to SearchAdapter. Typing in edt_search
 * drives SearchAdapter.filter through a TextWatcher and shows or hides the list and the close
 * icon, and the close icon clears the text. A row either copies its title into the search box,
 * which refilters, or opens PlayerActivity with the visible list and the tapped position.
 * onDestroy cancels the pending request, and its callback then returns early.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisanex.ringtone.Apinetwork.APIClient;
import com.prisanex.ringtone.Apinetwork.Api;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.BaseFragment;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneItemModel;
import com.prisanex.ringtone.model.ringtonemodel.RingtoneMusicListModel;
import com.prisanex.ringtone.ui.PlayerActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchFragment extends BaseFragment {
    /**
     * Set in onAttach, which runs before onCreateView, and used for inflation, the dialog, the
     * adapter and the keyboard service.
     */
    private Context context;
    /**
     * Stays null until the first response with a body, so the text watcher checks it before
     * filtering.
     */
    private SearchAdapter searchAdapter;
    private Dialog dialog;
    /**
     * Kept so onDestroy can cancel the request while it is still pending.
     */
    private Call<RingtoneMusicListModel> searchCall;
    /**
     * These fields are filled by SearchFragment_ViewBinding inside ButterKnife.bind, so they must
     * not be private.
     */
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.linear_search)
    RelativeLayout linear_search;
    @BindView(R.id.img_close)
    ImageView img_close;
    @BindView(R.id.img_back_search)
    ImageView img_back_search;
    @BindView(R.id.rv_search)
    RecyclerView rv_search;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_search, container, false);
        ButterKnife.bind(this, view);

        // The back stack is popped and the keyboard hidden only while the fragment still has both
        // a fragment manager and an activity.
        img_back_search.setOnClickListener(v -> {
            if (getFragmentManager() != null && getActivity() != null) {
                getFragmentManager().popBackStack();
                hideKeyboard(getActivity());
            }
        });

        // The list starts hidden while the box is empty and appears only once text is typed.
        if (edt_search.getText().toString().isEmpty()){
            rv_search.setVisibility(View.GONE);
        }else {
            rv_search.setVisibility(View.VISIBLE);
        }

        // Runs on every onCreateView, so each new view fetches the list again.
        getNormalRingtone();

        edt_search.setFocusable(true);
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit shows the list and the close icon. If the edit left the box empty,
                // afterTextChanged runs after this and hides them again.
                rv_search.setVisibility(View.VISIBLE);
                String text = s.toString();
                // The adapter only exists once the ringtone list has loaded
                if (searchAdapter != null) {
                    // For empty text, filter restores the whole list, so clearing the box also
                    // resets the rows.
                    searchAdapter.filter(text);
                }
                img_close.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equalsIgnoreCase("")) {
                    img_close.setVisibility(View.GONE);
                    rv_search.setVisibility(View.GONE);
                }

            }
        });

        return view;
    }

    /**
     * Reached through the debounced listener that SearchFragment_ViewBinding sets on img_close.
     * Clearing the text also fires the watcher, which calls filter("") and hides the close icon.
     */
    @OnClick(R.id.img_close)
    void OnCloseClick() {
        edt_search.getText().clear();
        rv_search.setVisibility(View.GONE);
    }

    /**
     * Shows a spinner dialog while the list loads. The icon turns 0 to 360 degrees about its
     * centre every 3000 ms with no end. The dialog can be cancelled by back or an outside tap, and
     * every result path dismisses it. onDestroy cancels the request and closes the dialog.
     */
    private void getNormalRingtone() {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.loding_dialoag);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        ImageView imageView = dialog.findViewById(R.id.img_loding);
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(3000);
        imageView.setAnimation(rotate);
        imageView.startAnimation(rotate);
        dialog.show();

        // Builds the Api from the Retrofit instance that APIClient.getClient returns. enqueue runs
        // the request asynchronously, and on Android the callbacks below are delivered on the main
        // thread.
        Api api = APIClient.getClient().create(Api.class);

        searchCall = api.getSearchRingtone();
        searchCall.enqueue(new Callback<RingtoneMusicListModel>() {
            @Override
            public void onResponse(Call<RingtoneMusicListModel> call, Response<RingtoneMusicListModel> response) {
                RingtoneMusicListModel ringtoneMusicListModel = response.body();
                Log.d("MAIN", "SUCCESS");
                // Retrofit gives a null body for an unsuccessful HTTP status, so such a reply only
                // closes the dialog and leaves searchAdapter null. Typing then changes visibility
                // but filters nothing.
                if (ringtoneMusicListModel != null) {
                    dialog.dismiss();
                    // The adapter starts with the full list from the response and keeps its own
                    // copy for filtering.
                    rv_search.setLayoutManager(new LinearLayoutManager(context));
                    searchAdapter = new SearchAdapter(ringtoneMusicListModel.getRingtoneList(), context);
                    rv_search.setAdapter(searchAdapter);

                } else {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<RingtoneMusicListModel> call, Throwable t) {
                // A request cancelled in onDestroy ends here too, after the fragment has left.
                if (call.isCanceled()) {
                    return;
                }
                // A network or parsing error closes the spinner and shows the throwable's message
                // as a short toast.
                dialog.dismiss();
                if (t != null) {
                    Toast.makeText(getActivity(), t.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // searchCall is set right after dialog is created, so a non-null call means there is a
        // dialog to dismiss. cancel routes the callback to onFailure, which returns early without
        // touching the dialog.
        if (searchCall != null) {
            searchCall.cancel();
            dialog.dismiss();
        }
    }

    /**
     * Asks the input method service to hide the soft keyboard for the focused view's window.
     */
    private void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

        View view = activity.getCurrentFocus();
        // With nothing focused, a new unattached View stands in so there is still a view to read a
        // window token from.
        if (view == null) {
            view = new View(context);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inner class, because rows write into edt_search. audioItems is the list on screen, and
     * allItems is the unfiltered copy that filter() reads from.
     */
    public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchHolder> {
        private List<RingtoneItemModel> audioItems;
        private Context context;
        private List<RingtoneItemModel> allItems;

        /**
         * audioItems keeps the caller's list object, while allItems is a separate ArrayList with
         * the same items, so filtering never depends on the shown list.
         */
        public SearchAdapter(List<RingtoneItemModel> audioItems, Context context) {
            this.audioItems = audioItems;
            this.allItems = new ArrayList<>();
            this.allItems.addAll(audioItems);
            this.context = context;
        }

        @NonNull
        @Override
        public SearchHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_search, viewGroup, false);
            return new SearchHolder(view);
        }

        /**
         * position is captured when the row is bound. filter calls notifyDataSetChanged, so rows
         * are rebound with new positions after each filter.
         */
        @Override
        public void onBindViewHolder(@NonNull final SearchHolder holder, final int position) {
            RingtoneItemModel model = audioItems.get(position);
            holder.txt_title.setText(model.getName());
            // Copies this row's title into the search box, which fires the watcher and narrows the
            // list to names starting with that title.
            holder.img_fill.setOnClickListener(view -> edt_search.setText(holder.txt_title.getText()));
            // The thumbnail and the title both open PlayerActivity with the tapped position and
            // with audioItems as read at tap time, which is the filtered list on screen. The cast
            // requires that list object to be Serializable.
            holder.img_search.setOnClickListener(view -> {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("position", position);
                intent.putExtra("list", (Serializable) audioItems);
                startActivity(intent);
            });
            holder.txt_title.setOnClickListener(view -> {
                Intent intent = new Intent(context, PlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("position", position);
                intent.putExtra("list", (Serializable) audioItems);
                startActivity(intent);
            });
        }

        @Override
        public int getItemCount() {
            // Counts the filtered list, not allItems.
            return audioItems.size();
        }

        // Keeps only items whose name starts with the given text, ignoring case
        @SuppressLint("DefaultLocale")
        public void filter(String charText) {

            // Uses the default locale, which the DefaultLocale suppression permits. Both sides are
            // lowercased the same way, so "AL" matches "Alarm" and "alert" but not "Bell".
            charText = charText.toLowerCase();

            // A new list is made each time, so a list already handed to PlayerActivity is not
            // changed by later filtering.
            audioItems = new ArrayList<>();
            if (charText.length() == 0) {

                // Empty text restores every item, including those with a null name, which the
                // prefix branch skips.
                audioItems.addAll(allItems);
            } else {
                for (RingtoneItemModel ringtoneItemModel : allItems) {

                    if (ringtoneItemModel.getName() != null) {

                        if (ringtoneItemModel.getName().toLowerCase().startsWith(charText)) {
                            audioItems.add(ringtoneItemModel);
                        }
                    }
                }
            }
            // Redraws all rows because the shown list is replaced wholesale.
            notifyDataSetChanged();
        }

        /**
         * Its three views are set by SearchFragment$SearchAdapter$SearchHolder_ViewBinding during
         * ButterKnife.bind in the constructor.
         */
        public class SearchHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.img_search)
            ImageView img_search;

            @BindView(R.id.txt_title)
            TextView txt_title;

            @BindView(R.id.img_fill)
            ImageView img_fill;

            public SearchHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }
        }

    }
}
