/*
 * Checks the timing of ProgressDialogFragment on Robolectric's paused main looper, where idleFor
 * advances the clock and runs whatever falls due. The dialog is created only after a delay between
 * 50 and 110 ms. requestDismiss closes a shown dialog, or, if called earlier, removes the fragment
 * before any dialog exists. A shown dialog keeps its message across Activity recreation.
 */
package telvezo.app.usbcamera.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import telvezo.app.usbcamera.RD;

@RunWith(RobolectricTestRunner.class)
public class ProgressDialogFragmentTest {
    private static void idleFor(final long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void showsMessageAfterDelayAndClosesOnRequest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance("Connecting camera");
        fragment.show(new FragmentManager(activity.getFragmentManager()), "progress");
        idleFor(50);
        assertNull(fragment.getDialog());

        // 50 + 60 = 110 ms in all, which is past the show delay.
        idleFor(60);
        Dialog dialog = fragment.getDialog();
        assertTrue(dialog.isShowing());
        assertNotNull((ProgressBar) dialog.findViewById(RD.id("progress")));
        TextView message = dialog.findViewById(RD.id("progress_message"));
        assertEquals("Connecting camera", message.getText().toString());

        fragment.requestDismiss();
        idleFor(200);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissalBeforeTheDelayMeansItNeverShows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProgressDialogFragment fragment = ProgressDialogFragment.newInstance("Never");
        fragment.show(new FragmentManager(activity.getFragmentManager()), "progress");
        idleFor(50);
        fragment.requestDismiss();
        // Even after 500 ms the delayed show must not run, and no fragment remains under the tag.
        idleFor(500);
        assertNull(fragment.getDialog());
        assertNull(activity.getFragmentManager().findFragmentByTag("progress"));
    }

    @Test
    public void shownDialogSurvivesActivityRecreation() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        ProgressDialogFragment.newInstance("Rotating").show(new FragmentManager(controller.get().getFragmentManager()), "progress");
        idleFor(110);
        // Recreation replaces the Activity. The fragment restored under its tag must rebuild its
        // dialog with the original message from saved state.
        controller.recreate();
        ProgressDialogFragment restored = (ProgressDialogFragment) controller.get().getFragmentManager().findFragmentByTag("progress");
        TextView message = restored.getDialog().findViewById(RD.id("progress_message"));
        assertEquals("Rotating", message.getText().toString());
    }
}
