/*
 * Connects MainActivity's view fields and its three tab click handlers to the views of its layout,
 * and undoes both in unbind. The constructor fills every field from the given root view and wires
 * the tab clicks. unbind clears the fields and listeners and works only once.
 */
package com.prisanex.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  private MainActivity target;

  private View linearHomeView;
  private View linearCategoryView;
  private View linearFavoriteView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the content view must be set before this runs,
    // as MainActivity does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the string names
    // the field in that error message.
    target.img_drawer_icon = Utils.findRequiredViewAsType(source, R.id.img_drawer_icon, "field 'img_drawer_icon'", ImageView.class);
    target.img_more = Utils.findRequiredViewAsType(source, R.id.img_more, "field 'img_more'", ImageView.class);
    target.txt_hedar_title = Utils.findRequiredViewAsType(source, R.id.txt_hedar_title, "field 'txt_hedar_title'", TextView.class);
    target.img_home = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'img_home'", ImageView.class);
    target.img_category = Utils.findRequiredViewAsType(source, R.id.img_category, "field 'img_category'", ImageView.class);
    target.img_favorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'img_favorite'", ImageView.class);
    target.txt_home = Utils.findRequiredViewAsType(source, R.id.txt_home, "field 'txt_home'", TextView.class);
    target.txt_category = Utils.findRequiredViewAsType(source, R.id.txt_category, "field 'txt_category'", TextView.class);
    target.txt_favorite = Utils.findRequiredViewAsType(source, R.id.txt_favorite, "field 'txt_favorite'", TextView.class);
    target.wallpaper_banner = Utils.findRequiredViewAsType(source, R.id.wallpaper_banner, "field 'wallpaper_banner'", LinearLayout.class);
    // The tab views are kept in fields so unbind can remove their listeners later.
    view = Utils.findRequiredView(source, R.id.linear_home, "method 'OnHomeClick'");
    linearHomeView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // loads one tab fragment, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_category, "method 'OnCategoryClick'");
    linearCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCategoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_favorite, "method 'OnFavoriteClick'");
    linearFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnFavoriteClick();
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_drawer_icon = null;
    target.img_more = null;
    target.txt_hedar_title = null;
    target.img_home = null;
    target.img_category = null;
    target.img_favorite = null;
    target.txt_home = null;
    target.txt_category = null;
    target.txt_favorite = null;
    target.wallpaper_banner = null;

    // Removing the listeners drops the activity reference that their anonymous classes hold.
    linearHomeView.setOnClickListener(null);
    linearHomeView = null;
    linearCategoryView.setOnClickListener(null);
    linearCategoryView = null;
    linearFavoriteView.setOnClickListener(null);
    linearFavoriteView = null;
  }
}
