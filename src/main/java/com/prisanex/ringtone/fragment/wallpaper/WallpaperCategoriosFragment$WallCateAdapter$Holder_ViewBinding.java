/*
 * Fills a WallCateAdapter.Holder's thumbnail and title fields from one category cell's views and
 * clears them on unbind. Each lookup checks the id and the view type, and a second unbind throws
 * because the target is already null.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class WallpaperCategoriosFragment$WallCateAdapter$Holder_ViewBinding implements Unbinder {
  private WallpaperCategoriosFragment.WallCateAdapter.Holder target;

  @UiThread
  public WallpaperCategoriosFragment$WallCateAdapter$Holder_ViewBinding(
      WallpaperCategoriosFragment.WallCateAdapter.Holder target, View source) {
    this.target = target;

    // The quoted field names only label the error thrown when a view is missing or of the wrong
    // type.
    target.img_thum = Utils.findRequiredViewAsType(source, R.id.img_thum, "field 'img_thum'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperCategoriosFragment.WallCateAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_thum = null;
    target.txt_title = null;
  }
}
