/*
 * Binds SplashUI's llt field to the LinearLayout with id llt and clears that reference on unbind.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class SplashUI_ViewBinding implements Unbinder {
  private SplashUI target;

  public SplashUI_ViewBinding(SplashUI target) {
    // The decor view is used as the search root when no source is passed.
    this(target, target.getWindow().getDecorView());
  }

  public SplashUI_ViewBinding(SplashUI target, View source) {
    this.target = target;


    // Fails when the id is missing or its view is not a LinearLayout.
    target.llt = Utils.findRequiredViewAsType(source, R.id.llt, "field 'llt'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SplashUI target = this.target;
    // Only the first unbind succeeds; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    target.llt = null;
  }
}
