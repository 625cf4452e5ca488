/*
 * Butter Knife view binding for the fragment: the constructor fills its list, empty-message and
 * refresh-layout fields from the inflated view, and unbind() clears them. Each lookup is required,
 * so a layout missing one of these ids fails at bind time.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class RingtoneFavFragment_ViewBinding implements Unbinder {
  private RingtoneFavFragment target;

  public RingtoneFavFragment_ViewBinding(RingtoneFavFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.rv_ringtone = Utils.findRequiredViewAsType(source, R.id.rv_ringtone, "field 'rv_ringtone'", RecyclerView.class);
    target.txt_error_favroite = Utils.findRequiredViewAsType(source, R.id.txt_error_favroite, "field 'txt_error_favroite'", TextView.class);
    target.refresh_layout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RingtoneFavFragment target = this.target;
    // Calling unbind() twice throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_ringtone = null;
    target.txt_error_favroite = null;
    target.refresh_layout = null;
  }
}
