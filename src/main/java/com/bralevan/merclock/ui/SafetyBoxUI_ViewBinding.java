/*
 * Wires a SafetyBoxUI's views from its layout into its fields, and routes clicks on the photo text
 * view, video text view, add image and back area to the activity's single onClick(View). The
 * constructor looks up each required view by id and casts it to the field's type. For each
 * clickable view it also keeps the view in a private field, so unbind can later detach its
 * listener. unbind clears the target's view fields and listeners, and a second call throws
 * IllegalStateException.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class SafetyBoxUI_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private SafetyBoxUI target;

  private View view7f0801c9;

  private View view7f0801d4;

  private View view7f0800c6;

  private View view7f0800e1;

  @UiThread
  public SafetyBoxUI_ViewBinding(SafetyBoxUI target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyBoxUI_ViewBinding(final SafetyBoxUI target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_photo, "field 'tvPhoto' and method 'onClick'");
    target.tvPhoto = Utils.castView(view, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    view7f0801c9 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, then forwards
    // the clicked view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onClick'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    view7f0801d4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two RecyclerViews get no click listener, so no reference is kept for unbind.
    target.mrvPictureFolder = Utils.findRequiredViewAsType(source, R.id.mrv_picture_folder, "field 'mrvPictureFolder'", RecyclerView.class);
    target.mrvVideoFolder = Utils.findRequiredViewAsType(source, R.id.mrv_video_folder, "field 'mrvVideoFolder'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onClick'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // The back area is bound only for its click, so the target gets no field and the view is kept
    // solely to remove the listener.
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
    SafetyBoxUI target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before clearing means any later unbind fails at the check above.
    this.target = null;

    target.tvPhoto = null;
    target.tvVideo = null;
    target.mrvPictureFolder = null;
    target.mrvVideoFolder = null;
    target.ivAdd = null;
    target.tvEmpty = null;
    target.tvTotal = null;

    // Removing each listener drops the anonymous class's reference to the activity held by the
    // view.
    view7f0801c9.setOnClickListener(null);
    view7f0801c9 = null;
    view7f0801d4.setOnClickListener(null);
    view7f0801d4 = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0800e1.setOnClickListener(null);
    view7f0800e1 = null;
  }
}
