package com.prisanex.ringtone.fragment.wallpaper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.prisanex.ringtone.R;
import com.prisanex.ringtone.fragment.BaseFragment;

public class WallpaperFullFragment extends BaseFragment {
    @BindView(R.id.img_full_wallpaper)
    ImageView img_full_wallpaper;

    private String url;
    private Context context;

    /**
     * Used by the system when it recreates the fragment; the url comes back from the arguments.
     */
    public WallpaperFullFragment() {
    }

    /**
     * url is only the file part. It is kept in the arguments, which outlive a recreation, and
     * onCreateView appends it to the fixed wallpapers base path.
     */
    public WallpaperFullFragment(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        setArguments(args);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_wallpaper_full, container, false);
        ButterKnife.bind(this, v);
        url = getArguments().getString("url");

        // centerCrop fills the view and trims whatever overflows the view's aspect ratio.
        Glide.with(context).load("http://media-host.example/wallpapers/public/uploade/wallpapers/" + url).centerCrop().into(img_full_wallpaper);

        // Tapping the image closes this screen by popping the back stack.
        img_full_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        return v;

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
