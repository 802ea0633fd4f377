/*
 * Connects CamouflageUI to its layout. The constructor looks up the back row, the title and the
 * four switches by id, assigns them to the activity's package-visible fields, and sends clicks on
 * the back row through a debouncing listener to onClick. unbind clears every field it set and
 * removes the click listener, so the activity no longer holds these views afterwards.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class CamouflageUI_ViewBinding implements Unbinder {
    private CamouflageUI target;

    private View ltBackView;

    public CamouflageUI_ViewBinding(CamouflageUI target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this binder is created.
        this(target, target.getWindow().getDecorView());
    }

    public CamouflageUI_ViewBinding(final CamouflageUI target, View source) {
        this.target = target;

        View view;
        // A missing id makes this lookup fail with a message naming both the field and the click
        // method bound to it.
        view = Utils.findRequiredView(source, R.id.lt_back, "field 'ltBack' and method 'onClick'");
        target.ltBack = Utils.castView(view, R.id.lt_back, "field 'ltBack'", LinearLayout.class);
        ltBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.switchCalculator = Utils.findRequiredViewAsType(source, R.id.switch_calculator, "field 'switchCalculator'", Switch.class);
        target.switchCompass = Utils.findRequiredViewAsType(source, R.id.switch_compass, "field 'switchCompass'", Switch.class);
        target.switchCalendar = Utils.findRequiredViewAsType(source, R.id.switch_calendar, "field 'switchCalendar'", Switch.class);
        target.switchClock = Utils.findRequiredViewAsType(source, R.id.switch_clock, "field 'switchClock'", Switch.class);
    }

    @Override
    public void unbind() {
        CamouflageUI target = this.target;
        // A binder can only be unbound once; the second call throws because the first call cleared
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ltBack = null;
        target.tvTitle = null;
        target.switchCalculator = null;
        target.switchCompass = null;
        target.switchCalendar = null;
        target.switchClock = null;

        ltBackView.setOnClickListener(null);
        ltBackView = null;
    }
}
