/*
 * Copies the three views of one search row into a SearchHolder's fields and clears them again. The
 * constructor looks each view up by id under the row's root view. unbind nulls the same fields and
 * this binding's own target reference, so a second unbind throws.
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

public class SearchFragment$SearchAdapter$SearchHolder_ViewBinding implements Unbinder {
  private SearchFragment.SearchAdapter.SearchHolder target;

  @UiThread
  public SearchFragment$SearchAdapter$SearchHolder_ViewBinding(
      SearchFragment.SearchAdapter.SearchHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent or the view has another type, and
    // the quoted text names the field in that message.
    target.img_search = Utils.findRequiredViewAsType(source, R.id.img_search, "field 'img_search'", ImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.img_fill = Utils.findRequiredViewAsType(source, R.id.img_fill, "field 'img_fill'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment.SearchAdapter.SearchHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_search = null;
    target.txt_title = null;
    target.img_fill = null;
  }
}
