/*
 * Connects SafetyBoxDetailUI to its layout. The constructor looks up the back, grid, empty-text
 * and add views by id, assigns them to the activity's fields, and routes clicks on back and add
 * through debounced listeners to the activity's onClick. unbind clears those fields and listeners
 * and may run only once per binding.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class SafetyBoxDetailUI_ViewBinding implements Unbinder {
  private SafetyBoxDetailUI target;

  /**
   * Kept only so unbind can remove its click listener.
   */
  private View ltBackView;

  private View ivAddView;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public SafetyBoxDetailUI_ViewBinding(SafetyBoxDetailUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafetyBoxDetailUI_ViewBinding(final SafetyBoxDetailUI target, View source) {
    this.target = target;

    View view;
    // Fails with the given description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.lt_back, "field 'ltBack' and method 'onClick'");
    target.ltBack = Utils.castView(view, R.id.lt_back, "field 'ltBack'", LinearLayout.class);
    ltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mrvDetail = Utils.findRequiredViewAsType(source, R.id.mrv_detail, "field 'mrvDetail'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafetyBoxDetailUI target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltBack = null;
    target.mrvDetail = null;
    target.tvEmpty = null;
    target.ivAdd = null;

    ltBackView.setOnClickListener(null);
    ltBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
