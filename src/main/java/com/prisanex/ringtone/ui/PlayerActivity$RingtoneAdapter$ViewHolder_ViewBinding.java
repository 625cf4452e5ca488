/*
 * Connects the four views of one ringtone page to a PlayerActivity.RingtoneAdapter.ViewHolder,
 * then clears them again. The constructor finds each view by id inside the page's root view and
 * stores it in the holder; unbind() drops those references, once per binding.
 */
package com.prisanex.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class PlayerActivity$RingtoneAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PlayerActivity.RingtoneAdapter.ViewHolder target;

  public PlayerActivity$RingtoneAdapter$ViewHolder_ViewBinding(
      PlayerActivity.RingtoneAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes ButterKnife throw
    // here, with the field named from the description string.
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.image_play = Utils.findRequiredViewAsType(source, R.id.image_play, "field 'image_play'", ImageView.class);
    target.img_background = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'img_background'", ImageView.class);
    target.relativelayout = Utils.findRequiredViewAsType(source, R.id.relativelayout, "field 'relativelayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PlayerActivity.RingtoneAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_bar = null;
    target.image_play = null;
    target.img_background = null;
    target.relativelayout = null;
  }
}
