/*
 * Checks that the reward-ad screen, started with a tag, plays its video ad, finishes with
 * RESULT_OK and the same tag, and saves that tag and a true flag through DataUtil.
 */
package com.bralevan.merclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.bralevan.merclock.ui.NoticeAdUI;
import com.bralevan.merclock.utils.DataUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * A reward video played to its end returns the tag and stores its flags.
 */
public class NoticeAdTest extends AppTest {

    @Test
    public void playedOutVideoReturnsTheTagAndStoresItsFlags() {
        Intent intent = new Intent().putExtra("tag", "ad");
        NoticeAdUI ad = Robolectric.buildActivity(NoticeAdUI.class, intent).setup().get();
        // TTAdNative posts the ad load to the main looper, and the shown ad then reports shown,
        // completed and closed in one go, so every check comes after idle().
        idle();

        assertTrue(ad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        assertEquals("ad", shadowOf(ad).getResultIntent().getStringExtra("tag"));
        assertEquals("ad", DataUtil.getStringData("adName", null));
        assertTrue(DataUtil.getBooleanData("isAd", false));
    }
}
