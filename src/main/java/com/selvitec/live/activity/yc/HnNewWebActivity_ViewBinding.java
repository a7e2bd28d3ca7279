/*
 * Binds HnNewWebActivity to its layout. The constructor finds each required view by id, stores it
 * in the target's field, and sends every listed click through one debouncing listener to
 * target.onClick. unbind undoes all of this, and it may run only once.
 */
package com.selvitec.live.activity.yc;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.loadstate.HnLoadingLayout;
import com.selvitec.live.R;

public class HnNewWebActivity_ViewBinding<T extends HnNewWebActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach listeners from views that have no field on the target, such as
   * ivBack.
   */
  private View viewIvCollect;

  private View viewIvBack;

  private View viewIvBag;

  private View viewIvShare;

  private View viewTvComment;

  @UiThread
  public HnNewWebActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing view fails at once with the description string, naming the field or method that
    // needed it.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.loading = Utils.findRequiredViewAsType(source, com.selvitec.live.yacheng.R.id.loading, "field 'loading'", HnLoadingLayout.class);
    view = Utils.findRequiredView(source, R.id.ivCollect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.ivCollect, "field 'ivCollect'", ImageView.class);
    viewIvCollect = view;
    // The debouncing listener suppresses rapid repeat clicks before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.mRlSearch, "field 'mRlSearch'", LinearLayout.class);
    target.ivTopBack = Utils.findRequiredViewAsType(source, R.id.ivTopBack, "field 'ivTopBack'", ImageView.class);
    // This id belongs to the livelibrary resources and is bound for its click only, with no field.
    view = Utils.findRequiredView(source, com.selvitec.livelibrary.R.id.ivBack, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBag, "method 'onClick'");
    viewIvBag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "method 'onClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvComment, "method 'onClick'");
    viewTvComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, which marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.webView = null;
    target.loading = null;
    target.ivCollect = null;
    target.mRlSearch = null;
    target.ivTopBack = null;

    // Listeners are removed as well as references cleared, so the views no longer hold the
    // activity through their listeners.
    viewIvCollect.setOnClickListener(null);
    viewIvCollect = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBag.setOnClickListener(null);
    viewIvBag = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewTvComment.setOnClickListener(null);
    viewTvComment = null;

    this.target = null;
  }
}
