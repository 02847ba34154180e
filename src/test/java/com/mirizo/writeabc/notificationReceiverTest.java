/*
 * Robolectric tests that fire the reminder broadcast at notificationReceiver and check the
 * notification it posts: icon, ticker, title, body text per language and per "day" extra, and that
 * tapping it opens writeabc. Every test goes through remind(), which clears posted notifications,
 * delivers the broadcast, runs the main looper and reads back the notification under one id.
 */
package com.mirizo.writeabc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class notificationReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // Sends the reminder broadcast as the system would, and returns what it posted under id.
    private Notification remind(Intent intent, int id) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first means a notification left by an earlier call under the same id cannot
        // pass the lookup.
        manager.cancelAll();
        app.sendBroadcast(intent.setClass(app, notificationReceiver.class));
        // The broadcast is only queued on the main looper, so without idling, the receiver would
        // not have run yet and the lookup would find nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(manager).getNotification(id);
    }

    private static String text(Notification n) {
        // A notification with no body text makes this throw, failing the test.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void englishReminder() {
        Notification n = remind(new Intent().putExtra("day", 3), 1003);
        assertEquals(R.drawable.icon, n.icon);
        assertEquals("ABC 123", n.tickerText.toString());
        assertEquals("ABC 123", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(text(n).startsWith("For three days you didn't review~!"));
    }

    /**
     * The "ko" qualifier switches resources to Korean, so the ticker and body come from Korean
     * strings.
     */
    @Test
    @Config(qualifiers = "ko")
    public void koreanReminder() {
        Notification n = remind(new Intent().putExtra("day", 7), 1007);
        assertEquals("ABC123 쓰기공부", n.tickerText.toString());
        assertTrue(text(n).startsWith("일주일동안"));
    }

    @Test
    public void tapOpensWriteabc() throws Exception {
        remind(new Intent(), 1001).contentIntent.send();
        Intent started = shadowOf(app).getNextStartedActivity();
        // The tap must start the package's launcher activity.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), started.getComponent());
        assertTrue(Robolectric.buildActivity(writeabc.class, started).setup().get().isResumed());
    }

    @Test
    public void dayRule() {
        // A missing "day" extra and day 1 both give the daily text under id 1001.
        assertTrue(text(remind(new Intent(), 1001)).startsWith("Do your child"));
        assertTrue(text(remind(new Intent().putExtra("day", 1), 1001)).startsWith("Do your child"));
        assertTrue(text(remind(new Intent().putExtra("day", 3), 1003)).startsWith("For three days"));
        assertTrue(text(remind(new Intent().putExtra("day", 7), 1007)).startsWith("For a week"));
        assertTrue(text(remind(new Intent().putExtra("day", 15), 1015)).startsWith("For two weeks"));
        assertTrue(text(remind(new Intent().putExtra("day", 2), 1030)).startsWith("For a month"));
    }
}
