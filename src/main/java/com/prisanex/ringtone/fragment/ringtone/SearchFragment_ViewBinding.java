/*
 * Connects SearchFragment's five view fields and its close-icon handler to the inflated layout,
 * and undoes both. The constructor finds each view by id and sets a DebouncingOnClickListener on
 * img_close that calls OnCloseClick. unbind nulls the fields, removes that listener and drops the
 * target, so it may run only once.
 */
package com.prisanex.ringtone.fragment.ringtone;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  /**
   * Held apart from the field so unbind can still remove the listener after target.img_close is
   * nulled.
   */
  private View imgCloseView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.linear_search = Utils.findRequiredViewAsType(source, R.id.linear_search, "field 'linear_search'", RelativeLayout.class);
    // img_close is fetched untyped first because it serves both a field and a click method, and
    // castView then checks its type.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'OnCloseClick'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    imgCloseView = view;
    // ButterKnife's debouncing listener drops clicks that follow another too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCloseClick();
      }
    });
    target.img_back_search = Utils.findRequiredViewAsType(source, R.id.img_back_search, "field 'img_back_search'", ImageView.class);
    target.rv_search = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_search = null;
    target.linear_search = null;
    target.img_close = null;
    target.img_back_search = null;
    target.rv_search = null;

    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
