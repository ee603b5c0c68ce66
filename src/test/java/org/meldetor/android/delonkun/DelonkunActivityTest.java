/*
 * Robolectric tests that start the app's launcher activity and check its three-by-three button
 * grid. launch() resolves the activity from the manifest and runs its full startup, and button()
 * reaches a button by its row and column. The tests check each button's label, the single DTMF
 * tone each click plays as recorded by ShadowToneGenerator, and that recreating the activity
 * releases the tone generator held in its field.
 */
package org.meldetor.android.delonkun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToneGenerator;

/** Starts the app as the launcher does, from the manifest, and uses its nine buttons. */
@RunWith(RobolectricTestRunner.class)
public class DelonkunActivityTest {

    /** Starts the activity that the manifest gives the package's launcher intent. */
    private static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        // The class name comes from the resolved manifest entry, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> activity = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // setup() runs the lifecycle through resume and makes the activity visible, so its views
        // exist before button() looks them up.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    private static Button button(Activity activity, int row, int column) {
        // This expects the content view's first child to be the grid and each of the grid's
        // children to be a row; any other layout makes these casts fail.
        ViewGroup grid = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        return (Button) ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
    }

    @Test
    public void launcherOpensTheGridUnderTheActionBar() throws Exception {
        Activity activity = launch();
        assertTrue(activity instanceof DelonkunActivity);
        assertTrue(activity.getActionBar().isShowing());
        String[][] labels = {{"LEFT", "FWD", "RIGHT"}, {"TURN L", "STOP", "TURN R"}, {"LEFT", "BACK", "RIGHT"}};
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                assertEquals(labels[row][column], button(activity, row, column).getText().toString());
            }
        }
    }

    @Test
    public void eachPressStartsItsOwnTone() throws Exception {
        Activity activity = launch();
        int[][] tones = {
            {ToneGenerator.TONE_DTMF_4, ToneGenerator.TONE_DTMF_5, ToneGenerator.TONE_DTMF_1},
            {ToneGenerator.TONE_DTMF_6, ToneGenerator.TONE_DTMF_D, ToneGenerator.TONE_DTMF_9},
            {ToneGenerator.TONE_DTMF_8, ToneGenerator.TONE_DTMF_0, ToneGenerator.TONE_DTMF_2}};
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                // Clearing earlier presses means exactly one recorded tone belongs to this click;
                // for example, STOP at row 1, column 1 must play TONE_DTMF_D alone.
                ShadowToneGenerator.reset();
                assertTrue(button(activity, row, column).performClick());
                assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
                assertEquals(tones[row][column], ShadowToneGenerator.getPlayedTones().get(0).type());
            }
        }
    }

    @Test
    public void recreationReleasesTheToneGenerator() throws Exception {
        DelonkunActivity activity = (DelonkunActivity) launch();
        final boolean[] released = {false};
        // The test can assign this field because it shares the activity's package; the subclass
        // records the call instead of freeing real audio resources.
        activity.toneGenerator = new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME) {
            @Override
            public void release() {
                released[0] = true;
            }
        };
        activity.recreate();
        // Idling runs any work that recreate queued on the main looper before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(released[0]);
    }
}
