/*
 * Connects RingCategoryFragment's rv_wallpaper field to the RecyclerView with id rv_wallpaper in
 * the inflated layout. unbind sets it back to null and forgets the target, so only the first
 * unbind succeeds.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class RingCategoryFragment_ViewBinding implements Unbinder {
  private RingCategoryFragment target;

  @UiThread
  public RingCategoryFragment_ViewBinding(RingCategoryFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout lacks rv_wallpaper or it is not a RecyclerView.
    target.rv_wallpaper = Utils.findRequiredViewAsType(source, R.id.rv_wallpaper, "field 'rv_wallpaper'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_wallpaper = null;
  }
}
