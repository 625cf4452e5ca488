/*
 * Fills the category holder's txt_title and img_thum fields from the item view when constructed,
 * and unbind sets both back to null. The target is cleared first, so a second unbind throws
 * IllegalStateException instead of touching a holder that was already released.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class RingCategoryFragment$CategoryAdapter$Holder_ViewBinding implements Unbinder {
  private RingCategoryFragment.CategoryAdapter.Holder target;

  @UiThread
  public RingCategoryFragment$CategoryAdapter$Holder_ViewBinding(
      RingCategoryFragment.CategoryAdapter.Holder target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from item_ringtone_category or the view has a
    // different type than the field.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_thum = Utils.findRequiredViewAsType(source, R.id.img_thum, "field 'img_thum'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingCategoryFragment.CategoryAdapter.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.img_thum = null;
  }
}
