/*
 * Binds a LockPatternUI activity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's fields and routes clicks on tvNum to the activity's
 * no-argument onClick. unbind clears those fields and the listener, and may run only once.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;
import com.bralevan.merclock.view.SudokuView;

public class LockPatternUI_ViewBinding implements Unbinder {
  private LockPatternUI target;

  private View tvNumView;

  public LockPatternUI_ViewBinding(LockPatternUI target) {
    // Searches the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public LockPatternUI_ViewBinding(final LockPatternUI target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_num, "field 'tvNum' and method 'onClick'");
    target.tvNum = Utils.castView(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    // Kept so unbind can still remove the listener once the activity's field is nulled.
    tvNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the target method takes no argument.
        target.onClick();
      }
    });
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
    target.ltPattern = Utils.findRequiredViewAsType(source, R.id.lt_pattern, "field 'ltPattern'", LinearLayout.class);
    target.sudokuView = Utils.findRequiredViewAsType(source, R.id.sudoku_pattner, "field 'sudokuView'", SudokuView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LockPatternUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling first makes a repeated unbind throw.
    this.target = null;

    target.tvNum = null;
    target.tvText = null;
    target.ltPattern = null;
    target.sudokuView = null;
    target.tvCount = null;

    tvNumView.setOnClickListener(null);
    tvNumView = null;
  }
}
