/*
 * Connects PlayerActivity's fields and click handlers to its layout views. The constructor looks
 * up each required view, failing with the given description when one is missing. It assigns the
 * typed fields and attaches debounced click listeners that call the matching On...Click method.
 * The views that carry listeners are kept so that unbind can detach them; unbind may be called
 * once, after which the activity's bound fields are null.
 */
package com.prisanex.ringtone.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prisanex.ringtone.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  private View imgMoreView;
  private View imgLikeView;
  private View imgBackView;
  private View imgShareRingView;
  private View imgSetRingView;

  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // With no root given, the activity's decor view is searched, so this form needs setContentView
    // to have run first.
    this(target, target.getWindow().getDecorView());
  }

  public PlayerActivity_ViewBinding(final PlayerActivity target, View source) {
    this.target = target;

    View view;
    target.liner_banner = Utils.findRequiredViewAsType(source, R.id.liner_banner, "field 'liner_banner'", LinearLayout.class);
    target.full_scroll = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'full_scroll'", DiscreteScrollView.class);
    target.liner_set_ringtone = Utils.findRequiredViewAsType(source, R.id.liner_set_ringtone, "field 'liner_set_ringtone'", RelativeLayout.class);
    target.loadingDialog = Utils.findRequiredViewAsType(source, R.id.loadingDialog, "field 'loadingDialog'", ProgressBar.class);
    target.txt_hedar_title = Utils.findRequiredViewAsType(source, R.id.txt_hedar_title, "field 'txt_hedar_title'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'OnMoreClick'");
    target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
    imgMoreView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run its next
    // queued task, so a quick double tap calls OnMoreClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnMoreClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_like, "field 'img_like' and method 'OnLikeClick'");
    target.img_like = Utils.castView(view, R.id.img_like, "field 'img_like'", ImageView.class);
    imgLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnLikeClick();
      }
    });
    // Back, share and set have handlers but no fields, so only the view reference is kept, for
    // unbind.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'OnBackClick'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share_ring, "method 'OnShareClick'");
    imgShareRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_set_ring, "method 'OnSetClick'");
    imgSetRingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSetClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind fails here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.liner_banner = null;
    target.full_scroll = null;
    target.liner_set_ringtone = null;
    target.loadingDialog = null;
    target.txt_hedar_title = null;
    target.img_more = null;
    target.img_like = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // handlers that point at the activity.
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgShareRingView.setOnClickListener(null);
    imgShareRingView = null;
    imgSetRingView.setOnClickListener(null);
    imgSetRingView = null;
  }
}
