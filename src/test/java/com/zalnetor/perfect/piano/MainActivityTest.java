/*
 * Drives MainActivity and ExitActivity under Robolectric by clicking buttons by their position in
 * the layout, then checks which activity or view intent each click starts. Each test gets a
 * MainActivity that was created, started and resumed in the field initialiser.
 */
package com.zalnetor.perfect.piano;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 1-4: the start screen and the exit screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit builds a new test instance per test method, so no state carries over between tests.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /**
     * Clicks the child at index of the root view under android.R.id.content. This ties the tests
     * to the order of buttons in each layout: on the start screen index 0 opens the piano and 1
     * opens the store page.
     */
    private static void click(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(index).performClick();
    }

    @Test
    public void opensWithStartLayoutAndBanner() {
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        assertTrue(main.findViewById(R.id.adView).isShown());
    }

    @Test
    public void startOpensPiano() {
        click(main, 0);
        assertEquals(main_piano.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateUsOpensStorePage() {
        click(main, 1);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(main.getString(R.string.rate), intent.getDataString());
    }

    @Test
    public void backAsksToExit() {
        // Back on the start screen is expected to open ExitActivity and finish MainActivity.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Two separate ExitActivity instances are built from the same intent, so the yes and no
        // branches each start from an unfinished screen.
        ExitActivity yes = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        click(yes, 1);
        assertTrue(yes.isFinishing());
        // Yes only finishes, so no further activity may have been started.
        assertNull(shadowOf(yes).getNextStartedActivity());

        ExitActivity no = Robolectric.buildActivity(ExitActivity.class, intent).setup().get();
        click(no, 2);
        assertTrue(no.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(no).getNextStartedActivity().getComponent().getClassName());
    }
}
