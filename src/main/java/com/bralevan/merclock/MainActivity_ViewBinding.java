/*
 * Binds MainActivity's nineteen view fields to views found by id under a root view, and gives
 * twelve of them debounced click listeners. Each listener forwards to MainActivity.onClick, which
 * tells the views apart by id. A lookup throws with a message naming the field when a view is
 * missing or has the wrong type. unbind clears the fields and listeners and may run only once;
 * after it, the activity's view fields are null.
 */
package com.bralevan.merclock;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null marks the binding as cleared.
   */
  private MainActivity target;

  /**
   * Raw references to the twelve clickable views, kept so unbind can remove their listeners after
   * the activity's fields are nulled.
   */
  private View ivNavegView;
  private View ivLockView;
  private View tvUnlockView;
  private View tvLockedView;
  private View ivOffView;
  private View ltPricyView;
  private View ltUseView;
  private View ltShareView;
  private View ltAboutView;
  private View ltRegiestView;
  private View ltBuyView;
  private View ivCamouEntryView;

  /**
   * Searches the whole window from its decor view, so the activity's layout must already be set or
   * every required lookup throws.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views take two steps: the untyped view is kept for the listener, then cast for the
    // typed field. The description string names both the field and the method for the error text.
    view = Utils.findRequiredView(source, R.id.iv_naveg, "field 'ivNaveg' and method 'onClick'");
    target.ivNaveg = Utils.castView(view, R.id.iv_naveg, "field 'ivNaveg'", ImageView.class);
    ivNavegView = view;
    // The debouncing listener drops a quick repeat tap, so a double tap does not run onClick
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick switches on the view id, so this one method serves all twelve listeners.
        target.onClick(p0);
      }
    });
    // Views without a click handler need only one typed lookup and no stored reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_lock, "field 'ivLock' and method 'onClick'");
    target.ivLock = Utils.castView(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    ivLockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unlock, "field 'tvUnlock' and method 'onClick'");
    target.tvUnlock = Utils.castView(view, R.id.tv_unlock, "field 'tvUnlock'", TextView.class);
    tvUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_locked, "field 'tvLocked' and method 'onClick'");
    target.tvLocked = Utils.castView(view, R.id.tv_locked, "field 'tvLocked'", TextView.class);
    tvLockedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both lists are bound here, and MainActivity toggles which one is visible.
    target.mrvLock = Utils.findRequiredViewAsType(source, R.id.mrv_lock, "field 'mrvLock'", RecyclerView.class);
    target.mrvUnLock = Utils.findRequiredViewAsType(source, R.id.mrv_unlock, "field 'mrvUnLock'", RecyclerView.class);
    target.icIcon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'icIcon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_off, "field 'ivOff' and method 'onClick'");
    target.ivOff = Utils.castView(view, R.id.iv_off, "field 'ivOff'", ImageView.class);
    ivOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_pricy, "field 'ltPricy' and method 'onClick'");
    target.ltPricy = Utils.castView(view, R.id.lt_pricy, "field 'ltPricy'", LinearLayout.class);
    ltPricyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_use, "field 'ltUse' and method 'onClick'");
    target.ltUse = Utils.castView(view, R.id.lt_use, "field 'ltUse'", LinearLayout.class);
    ltUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_share, "field 'ltShare' and method 'onClick'");
    target.ltShare = Utils.castView(view, R.id.lt_share, "field 'ltShare'", LinearLayout.class);
    ltShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_about, "field 'ltAbout' and method 'onClick'");
    target.ltAbout = Utils.castView(view, R.id.lt_about, "field 'ltAbout'", LinearLayout.class);
    ltAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_regiest, "field 'ltRegiest' and method 'onClick'");
    target.ltRegiest = Utils.castView(view, R.id.lt_regiest, "field 'ltRegiest'", LinearLayout.class);
    ltRegiestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_buy, "field 'ltBuy' and method 'onClick'");
    target.ltBuy = Utils.castView(view, R.id.lt_buy, "field 'ltBuy'", LinearLayout.class);
    ltBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_camou_entry, "field 'ivCamouEntry' and method 'onClick'");
    target.ivCamouEntry = Utils.castView(view, R.id.iv_camou_entry, "field 'ivCamouEntry'", ImageView.class);
    ivCamouEntryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last binding. Once the constructor returns, all nineteen fields are set; if a lookup fails
    // it throws part way, leaving later fields unset.
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer references the activity.
    this.target = null;

    // From here on, code running on the activity sees null in every bound view field.
    target.ivNaveg = null;
    target.tvTitle = null;
    target.ivLock = null;
    target.tvUnlock = null;
    target.tvLocked = null;
    target.mrvLock = null;
    target.mrvUnLock = null;
    target.icIcon = null;
    target.ivOff = null;
    target.ltPricy = null;
    target.ltUse = null;
    target.ltShare = null;
    target.ltAbout = null;
    target.ltRegiest = null;
    target.ltBuy = null;
    target.navView = null;
    target.drawerlayout = null;
    target.ivCamouEntry = null;
    target.ivEmpty = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer reach the activity through them.
    ivNavegView.setOnClickListener(null);
    ivNavegView = null;
    ivLockView.setOnClickListener(null);
    ivLockView = null;
    tvUnlockView.setOnClickListener(null);
    tvUnlockView = null;
    tvLockedView.setOnClickListener(null);
    tvLockedView = null;
    ivOffView.setOnClickListener(null);
    ivOffView = null;
    ltPricyView.setOnClickListener(null);
    ltPricyView = null;
    ltUseView.setOnClickListener(null);
    ltUseView = null;
    ltShareView.setOnClickListener(null);
    ltShareView = null;
    ltAboutView.setOnClickListener(null);
    ltAboutView = null;
    ltRegiestView.setOnClickListener(null);
    ltRegiestView = null;
    ltBuyView.setOnClickListener(null);
    ltBuyView = null;
    ivCamouEntryView.setOnClickListener(null);
    ivCamouEntryView = null;
  }
}
