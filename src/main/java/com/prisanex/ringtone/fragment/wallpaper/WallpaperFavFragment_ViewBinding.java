/*
 * Looks up six views of the favourites layout by id, stores them in WallpaperFavFragment's fields,
 * and nulls them all on unbind. The binding may be undone once; after that target is null and
 * unbind throws.
 */
package com.prisanex.ringtone.fragment.wallpaper;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class WallpaperFavFragment_ViewBinding implements Unbinder {
  private WallpaperFavFragment target;

  @UiThread
  public WallpaperFavFragment_ViewBinding(WallpaperFavFragment target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists under source and that the view has the expected
    // class, and fails with an error naming the field.
    target.rv_wallpaper = Utils.findRequiredViewAsType(source, R.id.rv_wallpaper, "field 'rv_wallpaper'", RecyclerView.class);
    target.txt_error_favroite = Utils.findRequiredViewAsType(source, R.id.txt_error_favroite, "field 'txt_error_favroite'", TextView.class);
    target.rel_layout = Utils.findRequiredViewAsType(source, R.id.rel_layout, "field 'rel_layout'", RelativeLayout.class);
    target.btn_yes = Utils.findRequiredViewAsType(source, R.id.btn_yes, "field 'btn_yes'", Button.class);
    target.btn_no = Utils.findRequiredViewAsType(source, R.id.btn_no, "field 'btn_no'", Button.class);
    target.linearAdsBanner = Utils.findRequiredViewAsType(source, R.id.linearAdsBanner, "field 'linearAdsBanner'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WallpaperFavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the null check and throws.
    this.target = null;

    target.rv_wallpaper = null;
    target.txt_error_favroite = null;
    target.rel_layout = null;
    target.btn_yes = null;
    target.btn_no = null;
    target.linearAdsBanner = null;
  }
}
