/*
 * Binds a LockNumUI activity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's fields and routes clicks on the pattern row to the
 * activity's onClick(View). unbind clears those fields and the listener, and may run only once
 * after construction.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;
import com.bralevan.merclock.view.NumLockPanel;

public class LockNumUI_ViewBinding implements Unbinder {
  private LockNumUI target;

  private View ltPatternView;

  public LockNumUI_ViewBinding(LockNumUI target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LockNumUI_ViewBinding(final LockNumUI target, View source) {
    this.target = target;

    target.numLock = Utils.findRequiredViewAsType(source, R.id.num_lock, "field 'numLock'", NumLockPanel.class);
    View view;
    view = Utils.findRequiredView(source, R.id.lt_pattern, "field 'ltPattern' and method 'onClick'");
    target.ltPattern = Utils.castView(view, R.id.lt_pattern, "field 'ltPattern'", LinearLayout.class);
    // Kept so unbind can still detach the listener after the activity's field is cleared.
    ltPatternView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LockNumUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind call throws above.
    this.target = null;

    target.numLock = null;
    target.ltPattern = null;
    target.tvText = null;
    target.tvCount = null;

    ltPatternView.setOnClickListener(null);
    ltPatternView = null;
  }
}
