/*
 * Binds SecretSecurityUI's two answer fields, submit text view and root layout to the activity's
 * fields. Clicks on submit, the root layout and the back area all go to its onClick(View), which
 * dispatches on the view id. The constructor throws if any required view is missing, and it keeps
 * the clickable views so unbind can strip their listeners. unbind clears the four fields and three
 * listeners, and it throws if called again.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class SecretSecurityUI_ViewBinding implements Unbinder {
  private SecretSecurityUI target;

  private View view7f0801ce;

  private View view7f0800e4;

  private View view7f0800e1;

  @UiThread
  public SecretSecurityUI_ViewBinding(SecretSecurityUI target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecretSecurityUI_ViewBinding(final SecretSecurityUI target, View source) {
    this.target = target;

    View view;
    // The edit texts only need field binding; they get no listener.
    target.etAwser = Utils.findRequiredViewAsType(source, R.id.et_awser, "field 'etAwser'", EditText.class);
    target.etAwserConfirm = Utils.findRequiredViewAsType(source, R.id.et_awser_confirm, "field 'etAwserConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f0801ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is both a field and a click source, so taps on empty space reach onClick.
    view = Utils.findRequiredView(source, R.id.lt_parent, "field 'ltParent' and method 'onClick'");
    target.ltParent = Utils.castView(view, R.id.lt_parent, "field 'ltParent'", LinearLayout.class);
    view7f0800e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area has only a click binding, so no target field is set.
    view = Utils.findRequiredView(source, R.id.lt_back, "method 'onClick'");
    view7f0800e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SecretSecurityUI target = this.target;
    // A second unbind fails here, because the target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAwser = null;
    target.etAwserConfirm = null;
    target.tvSubmit = null;
    target.ltParent = null;

    // Each kept view loses its listener so it no longer refers to the activity.
    view7f0801ce.setOnClickListener(null);
    view7f0801ce = null;
    view7f0800e4.setOnClickListener(null);
    view7f0800e4 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
