/*
 * Finds the grid's RecyclerView by id for WallpaperCategoriosFragment and nulls it on unbind, and
 * a second unbind throws.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class WallpaperCategoriosFragment_ViewBinding implements Unbinder {
  private WallpaperCategoriosFragment target;

  @UiThread
  public WallpaperCategoriosFragment_ViewBinding(WallpaperCategoriosFragment target,
      View source) {
    this.target = target;

    // Throws if rv_wallpaper is absent from the layout or is not a RecyclerView.
    target.rv_wallpaper = Utils.findRequiredViewAsType(source, R.id.rv_wallpaper, "field 'rv_wallpaper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperCategoriosFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, and the null check above turns any reuse
    // into an error.
    this.target = null;

    target.rv_wallpaper = null;
  }
}
