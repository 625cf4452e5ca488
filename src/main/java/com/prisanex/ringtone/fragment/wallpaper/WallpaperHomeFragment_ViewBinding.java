/*
 * Binds the fragment's wallpaper grid and releases it again. The constructor finds the
 * RecyclerView with id rv_wallpaper in the inflated layout, checks its type and stores it on the
 * fragment. unbind clears it and throws if called twice. ButterKnife.bind in onCreateView creates
 * this object before the grid is used.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class WallpaperHomeFragment_ViewBinding implements Unbinder {
  private WallpaperHomeFragment target;

  @UiThread
  public WallpaperHomeFragment_ViewBinding(WallpaperHomeFragment target, View source) {
    this.target = target;

    target.rv_wallpaper = Utils.findRequiredViewAsType(source, R.id.rv_wallpaper, "field 'rv_wallpaper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_wallpaper = null;
  }
}
