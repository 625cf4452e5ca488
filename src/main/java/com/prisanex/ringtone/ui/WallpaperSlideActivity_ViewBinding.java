/*
 * Binds the views of a wallpaper slide screen to fields of a WallpaperSlideActivity and routes
 * four button taps to its handler methods. The constructor looks up every view by id under a root
 * view, stores them on the activity and keeps the four clickable views here. unbind() undoes this
 * by nulling the activity's fields and detaching the listeners. It must run at most once, after
 * construction.
 */
package com.prisanex.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.prisanex.ringtone.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class WallpaperSlideActivity_ViewBinding implements Unbinder {
  private WallpaperSlideActivity target;

  private View imgBackView;

  private View linerSetwallView;

  private View linerShareView;

  private View linerFavoriteView;

  public WallpaperSlideActivity_ViewBinding(WallpaperSlideActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  public WallpaperSlideActivity_ViewBinding(final WallpaperSlideActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is of another type; the quoted text names
    // the field in that error.
    target.simpleDraweeView = Utils.findRequiredViewAsType(source, R.id.sdv_image, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.full_scroll = Utils.findRequiredViewAsType(source, R.id.full_scroll, "field 'full_scroll'", DiscreteScrollView.class);
    target.txt_hedar_title = Utils.findRequiredViewAsType(source, R.id.txt_hedar_title, "field 'txt_hedar_title'", TextView.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.banner_content = Utils.findRequiredViewAsType(source, R.id.banner_contnar, "field 'banner_content'", LinearLayout.class);
    target.bottom_bar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottom_bar'", LinearLayout.class);
    target.real_bottom = Utils.findRequiredViewAsType(source, R.id.real_bottom, "field 'real_bottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
    // The clickable views are kept in fields so unbind() can later detach their listeners.
    imgBackView = view;
    // The debouncing listener collapses rapid repeated taps into a single doClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_setwall, "method 'OnSetWallpaperClick'");
    linerSetwallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSetWallpaperClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_share, "method 'OnShareClick'");
    linerShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.liner_favorite, "method 'OnFavoriteClick'");
    linerFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFavoriteClick();
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperSlideActivity target = this.target;
    // A second unbind() finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.simpleDraweeView = null;
    target.full_scroll = null;
    target.txt_hedar_title = null;
    target.img_like = null;
    target.banner_content = null;
    target.bottom_bar = null;
    target.real_bottom = null;

    // Clearing each listener drops the anonymous class, which holds a reference to the activity,
    // so these views stop keeping it reachable.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    linerSetwallView.setOnClickListener(null);
    linerSetwallView = null;
    linerShareView.setOnClickListener(null);
    linerShareView = null;
    linerFavoriteView.setOnClickListener(null);
    linerFavoriteView = null;
  }
}
