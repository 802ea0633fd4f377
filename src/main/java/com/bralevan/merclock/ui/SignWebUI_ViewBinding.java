/*
 * Binds SignWebUI's back layout, WebView and title text view into its fields, and routes
 * back-layout clicks to the activity's no-argument onClick. Only the back layout gets a listener,
 * so it alone is kept for unbind. unbind clears the three fields and removes that listener, and it
 * throws IllegalStateException if the binding was already cleared.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class SignWebUI_ViewBinding implements Unbinder {
  private SignWebUI target;

  private View view7f0800e1;

  @UiThread
  public SignWebUI_ViewBinding(SignWebUI target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignWebUI_ViewBinding(final SignWebUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lt_back, "field 'ltBack' and method 'onClick'");
    target.ltBack = Utils.castView(view, R.id.lt_back, "field 'ltBack'", LinearLayout.class);
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.onClick();
      }
    });
    // The WebView and title are bound without listeners; initData uses them after binding.
    target.mWebview = Utils.findRequiredViewAsType(source, R.id.mWebview, "field 'mWebview'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SignWebUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.ltBack = null;
    target.mWebview = null;
    target.tvTitle = null;

    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
