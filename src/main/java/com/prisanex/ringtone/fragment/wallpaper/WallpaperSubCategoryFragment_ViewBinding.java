/*
 * Binds the fragment's grid, header title and banner container from its layout and wires the back
 * arrow to OnBackClick; unbind reverses this.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class WallpaperSubCategoryFragment_ViewBinding implements Unbinder {
  private WallpaperSubCategoryFragment target;

  private View imgBackView;

  @UiThread
  public WallpaperSubCategoryFragment_ViewBinding(WallpaperSubCategoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.rv_sub_cate = Utils.findRequiredViewAsType(source, R.id.rv_sub_cate, "field 'rv_sub_cate'", RecyclerView.class);
    target.txt_hedar_title = Utils.findRequiredViewAsType(source, R.id.txt_hedar_title, "field 'txt_hedar_title'", TextView.class);
    target.liner_banner = Utils.findRequiredViewAsType(source, R.id.liner_banner, "field 'liner_banner'", LinearLayout.class);
    // The back arrow is required too; the description names the method it feeds, for the error
    // message if the id is missing.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
    imgBackView = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the first is handled, so a
    // quick double tap pops the back stack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperSubCategoryFragment target = this.target;
    // Unbinding twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_sub_cate = null;
    target.txt_hedar_title = null;
    target.liner_banner = null;

    // The listener is detached so that the arrow no longer holds the fragment after unbind.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
