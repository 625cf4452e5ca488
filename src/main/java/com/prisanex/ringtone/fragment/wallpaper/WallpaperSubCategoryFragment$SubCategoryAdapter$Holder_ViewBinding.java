/*
 * Binds one grid cell's views to a Holder: the constructor looks up the image, the progress
 * spinner and the liner_delete row in the inflated item view and stores them in the holder's
 * fields, and unbind clears them again.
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

public class WallpaperSubCategoryFragment$SubCategoryAdapter$Holder_ViewBinding implements Unbinder {
  private WallpaperSubCategoryFragment.SubCategoryAdapter.Holder target;

  @UiThread
  public WallpaperSubCategoryFragment$SubCategoryAdapter$Holder_ViewBinding(WallpaperSubCategoryFragment.SubCategoryAdapter.Holder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it names
    // the field in the message.
    target.img_wallpaper = Utils.findRequiredViewAsType(source, R.id.img_wallpaper, "field 'img_wallpaper'", ImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.liner_delete = Utils.findRequiredViewAsType(source, R.id.liner_delete, "field 'liner_delete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperSubCategoryFragment.SubCategoryAdapter.Holder target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_wallpaper = null;
    target.progress = null;
    target.liner_delete = null;
  }
}
