/*
 * Stores the grid cell's views on a Holder and later releases them. The constructor finds the
 * thumbnail image, the progress bar and the delete row in the inflated cell by id, checks each
 * one's type and stores it on the holder. unbind nulls those fields again. ButterKnife.bind in the
 * Holder constructor creates this object.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class WallpaperHomeFragment$NormalImageAdapter$Holder_ViewBinding implements Unbinder {
  private WallpaperHomeFragment.NormalImageAdapter.Holder target;

  @UiThread
  public WallpaperHomeFragment$NormalImageAdapter$Holder_ViewBinding(
      WallpaperHomeFragment.NormalImageAdapter.Holder target, View source) {
    this.target = target;

    target.img_wallpaper = Utils.findRequiredViewAsType(source, R.id.img_wallpaper, "field 'img_wallpaper'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.liner_delete = Utils.findRequiredViewAsType(source, R.id.liner_delete, "field 'liner_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperHomeFragment.NormalImageAdapter.Holder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wallpaper = null;
    target.progress = null;
    target.liner_delete = null;
  }
}
