/*
 * Binds a PhotoDetailUI activity to its layout. The constructor finds each required view under the
 * source view, stores it in the activity's fields and sends clicks on the back row, recover text
 * and delete text to the activity's onClick(View), which tells them apart by id. unbind clears the
 * fields and all three listeners, and may run only once.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class PhotoDetailUI_ViewBinding implements Unbinder {
  private PhotoDetailUI target;

  private View ltBackView;

  private View tvRecoverView;

  private View tvDeleteView;

  public PhotoDetailUI_ViewBinding(PhotoDetailUI target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailUI_ViewBinding(final PhotoDetailUI target, View source) {
    this.target = target;

    // One local is reused for each clickable view, and its value is copied into a separate field
    // per view so unbind can detach each listener.
    View view;
    view = Utils.findRequiredView(source, R.id.lt_back, "field 'ltBack' and method 'onClick'");
    target.ltBack = Utils.castView(view, R.id.lt_back, "field 'ltBack'", LinearLayout.class);
    ltBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivCover gets no listener, so it has no stored view field.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_recover, "field 'tvRecover' and method 'onClick'");
    target.tvRecover = Utils.castView(view, R.id.tv_recover, "field 'tvRecover'", TextView.class);
    tvRecoverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // Debouncing listeners ignore a click that comes right after another, so a fast double tap on
    // delete opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoDetailUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so a second unbind throws above.
    this.target = null;

    target.ltBack = null;
    target.ivCover = null;
    target.tvRecover = null;
    target.tvDelete = null;

    ltBackView.setOnClickListener(null);
    ltBackView = null;
    tvRecoverView.setOnClickListener(null);
    tvRecoverView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
