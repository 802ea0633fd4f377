/*
 * Binds AboutUsUI to its layout. The constructor finds the back row and the version label by id,
 * stores them in the activity's fields, and routes clicks on the row through a debouncing listener
 * to onClick. The binder keeps the activity and the clicked view so that unbind can clear the
 * fields and remove the listener.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class AboutUsUI_ViewBinding implements Unbinder {
    private AboutUsUI target;

    private View ltBackView;

    public AboutUsUI_ViewBinding(AboutUsUI target) {
        // Searches from the window's decor view, so the activity's content must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    public AboutUsUI_ViewBinding(final AboutUsUI target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lt_back, "field 'ltBack' and method 'onClick'");
        target.ltBack = Utils.castView(view, R.id.lt_back, "field 'ltBack'", LinearLayout.class);
        ltBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.tvVeison = Utils.findRequiredViewAsType(source, R.id.tv_veison, "field 'tvVeison'", TextView.class);
    }

    @Override
    public void unbind() {
        AboutUsUI target = this.target;
        // Unbinding works once; a second call finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ltBack = null;
        target.tvVeison = null;

        ltBackView.setOnClickListener(null);
        ltBackView = null;
    }
}
