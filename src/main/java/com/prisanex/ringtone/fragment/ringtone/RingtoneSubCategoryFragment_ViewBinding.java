/*
 * Wires the fragment's three layout fields and its back button to the inflated layout, and undoes
 * both on unbind. Lookups throw an exception if an id is missing or its view has the wrong type.
 * The back view's click calls OnBackClick through a debouncing listener, so rapid repeated taps do
 * not each run it.
 */
package com.prisanex.ringtone.fragment.ringtone;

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

public class RingtoneSubCategoryFragment_ViewBinding implements Unbinder {
  private RingtoneSubCategoryFragment target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View imgBackView;

  @UiThread
  public RingtoneSubCategoryFragment_ViewBinding(final RingtoneSubCategoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.txt_hedar_title = Utils.findRequiredViewAsType(source, R.id.txt_hedar_title, "field 'txt_hedar_title'", TextView.class);
    target.rv_sub_cate = Utils.findRequiredViewAsType(source, R.id.rv_sub_cate, "field 'rv_sub_cate'", RecyclerView.class);
    target.liner_banner = Utils.findRequiredViewAsType(source, R.id.liner_banner, "field 'liner_banner'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneSubCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw, so cleanup runs only once.
    this.target = null;

    target.txt_hedar_title = null;
    target.rv_sub_cate = null;
    target.liner_banner = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
