/*
 * Binds WallpaperFullFragment's single full-screen ImageView by id and releases it on unbind,
 * which throws if called a second time.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class WallpaperFullFragment_ViewBinding implements Unbinder {
  private WallpaperFullFragment target;

  @UiThread
  public WallpaperFullFragment_ViewBinding(WallpaperFullFragment target, View source) {
    this.target = target;

    // Fails if img_full_wallpaper is missing from the layout or is not an ImageView.
    target.img_full_wallpaper = Utils.findRequiredViewAsType(source, R.id.img_full_wallpaper, "field 'img_full_wallpaper'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperFullFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_full_wallpaper = null;
  }
}
