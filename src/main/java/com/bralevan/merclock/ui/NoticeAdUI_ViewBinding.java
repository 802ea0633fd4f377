/*
 * Binds NoticeAdUI's llt field to the LinearLayout with id llt and clears it again on unbind.
 */
package com.bralevan.merclock.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bralevan.merclock.R;

public class NoticeAdUI_ViewBinding implements Unbinder
{
    private NoticeAdUI target;

    public NoticeAdUI_ViewBinding(NoticeAdUI target)
    {
        // With no source view given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public NoticeAdUI_ViewBinding(NoticeAdUI target, View source)
    {
        this.target = target;


        // Fails if no view with this id exists or if it is not a LinearLayout.
        target.llt = Utils.findRequiredViewAsType(source, R.id.llt, "field 'llt'", LinearLayout.class);
    }

    @Override
    public void unbind()
    {
        NoticeAdUI target = this.target;
        // A second unbind throws, because target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.llt = null;
    }
}
