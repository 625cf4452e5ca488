/*
 * Looks up the seven views of one ringtone row inside the row's root view and stores each one in
 * the matching field of its holder, then clears those fields on unbind. The constructor must run
 * with the inflated row, and unbind may run only once per binding.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class RingtoneSubCategoryFragment$RingtoneAdapter$AudioItemsViewHolder_ViewBinding implements Unbinder {
  private RingtoneSubCategoryFragment.RingtoneAdapter.AudioItemsViewHolder target;

  @UiThread
  public RingtoneSubCategoryFragment$RingtoneAdapter$AudioItemsViewHolder_ViewBinding(
      RingtoneSubCategoryFragment.RingtoneAdapter.AudioItemsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row layout or
    // its view is not of the requested type, so a layout change shows up at bind time.
    target.sbProgress = Utils.findRequiredViewAsType(source, R.id.sbProgress, "field 'sbProgress'", ProgressBar.class);
    target.ivPlayPause = Utils.findRequiredViewAsType(source, R.id.ivPlayPause, "field 'ivPlayPause'", ImageView.class);
    target.txt_item_name = Utils.findRequiredViewAsType(source, R.id.txt_item_name, "field 'txt_item_name'", TextView.class);
    target.liner_item = Utils.findRequiredViewAsType(source, R.id.liner_item, "field 'liner_item'", LinearLayout.class);
    target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
    target.rel_item = Utils.findRequiredViewAsType(source, R.id.rel_item, "field 'rel_item'", RelativeLayout.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneSubCategoryFragment.RingtoneAdapter.AudioItemsViewHolder target = this.target;
    // The target is nulled before the fields are, so a second unbind call reaches this check and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbProgress = null;
    target.ivPlayPause = null;
    target.txt_item_name = null;
    target.liner_item = null;
    target.img_like = null;
    target.rel_item = null;
    target.img_background = null;
  }
}
