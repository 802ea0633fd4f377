/*
 * Drives SplashUI's first-launch consent dialog in Robolectric. Refusing it or pressing back
 * finishes the splash screen and leaves first_launch set, so the dialog shows again on the next
 * start. Agreeing clears the flag, posts a sticky first-run event and starts LockNumUI in setup
 * mode. The two links in the dialog text open SignWebUI on local asset pages, and the result
 * SignWebUI returns is passed back to SplashUI to bring the dialog back.
 */
package com.bralevan.merclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.TextView;

import com.bralevan.merclock.bean.EventMsgBean;
import com.bralevan.merclock.ui.LockNumUI;
import com.bralevan.merclock.ui.SignWebUI;
import com.bralevan.merclock.ui.SplashUI;
import com.bralevan.merclock.utils.DataUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The consent dialog at first launch, and the terms and privacy pages.
 */
public class FirstLaunchTest extends AppTest {

    @Test
    public void refuseClosesTheAppAndTheDialogComesBack() {
        SplashUI splash = Robolectric.setupActivity(SplashUI.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        tap(dialogView(R.id.tv_refuse));
        assertTrue(splash.isFinishing());
        // first_launch is read with a default of true, so refusing must not have cleared it.
        assertTrue(DataUtil.getBooleanData("first_launch", true));

        // A fresh SplashUI shows the dialog again, and this time it is dismissed with the back key
        // instead of the refuse button.
        splash = Robolectric.setupActivity(SplashUI.class);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        idle();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void agreeOpensTheCodeSetup() {
        SplashUI splash = Robolectric.setupActivity(SplashUI.class);
        tap(dialogView(R.id.tv_agree));

        Intent next = nextStarted(splash);
        assertEquals(LockNumUI.class.getName(), next.getComponent().getClassName());
        assertEquals("isFirst", next.getStringExtra("type"));
        assertFalse(DataUtil.getBooleanData("first_launch", true));
        // The event is posted as sticky, so a subscriber that registers later still receives it.
        assertTrue(EventBus.getDefault().getStickyEvent(EventMsgBean.class).isFirst());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void linksOpenThePagesAndBackShowsTheDialogAgain() {
        ActivityController<SplashUI> controller = Robolectric.buildActivity(SplashUI.class).setup();
        SplashUI splash = controller.get();
        String[] pages = {"use.html", "pricy.html"};
        for (int i = 0; i < 2; i++) {
            TextView content = dialogView(R.id.tv_content);
            // The spans come back in text order: index 0 opens use.html and index 1 opens
            // pricy.html, matching pages[i].
            ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
            assertEquals(2, links.length);
            links[i].onClick(content);
            Intent page = nextStarted(splash);
            assertEquals(SignWebUI.class.getName(), page.getComponent().getClassName());
            SignWebUI web = Robolectric.buildActivity(SignWebUI.class, page).setup().get();
            WebView webView = web.findViewById(R.id.mWebview);
            assertEquals("file:///android_asset/" + pages[i], shadowOf(webView).getLastLoadedUrl());
            tap(web.findViewById(R.id.lt_back));
            assertTrue(web.isFinishing());
            // The dialog hides while a page is open and shows again only once SplashUI receives
            // the page's result, which Robolectric does not deliver by itself, hence
            // receiveResult.
            assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
            shadowOf(splash).receiveResult(page, Activity.RESULT_OK, shadowOf(web).getResultIntent());
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
        TextView content = dialogView(R.id.tv_content);
        ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class)[0].onClick(content);
        Intent page = nextStarted(splash);
        SignWebUI web = Robolectric.buildActivity(SignWebUI.class, page).setup().get();
        // The system back key must act like the back button: the result it leaves, passed on
        // unchanged, brings the dialog back.
        web.onBackPressed();
        assertTrue(web.isFinishing());
        shadowOf(splash).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
