/*
 * Shows AlertDialogFragment in a Robolectric Activity and checks, through ListeningActivity's
 * recorded calls, which DialogEventListener method each button or cancel reaches, with which tag,
 * which value and which params. Every show and click is followed by idling the main looper,
 * because the fragment transaction and the button handling run as posted messages. Indexes into
 * calls therefore count one shown entry per show plus one entry per click. Further tests cover
 * button texts, hidden buttons, a custom layout, an Activity that is no listener, and a direct
 * handleButtonClick.
 */
package telvezo.app.usbcamera.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import telvezo.app.usbcamera.RD;

@RunWith(RobolectricTestRunner.class)
public class AlertDialogFragmentTest {
    public static class ListeningActivity extends Activity implements DialogEventListener {
        /**
         * Each callback appends one line, so the tests check callback order and count by index.
         */
        final List<String> calls = new ArrayList<>();
        Bundle lastParams;
        View inflatedView;

        @Override
        public void onDialogViewInflated(View dialogView, int resourceId) {
            inflatedView = dialogView;
            calls.add("viewInflated " + resourceId);
        }

        @Override
        public void onViewInflated(View view, int resourceId) {
            calls.add("onViewInflated " + resourceId);
        }

        @Override
        public void onPositiveClick(String fragmentTag, Bundle params, int which) {
            lastParams = params;
            calls.add("positive " + fragmentTag + " " + which);
        }

        @Override
        public void onNeutralClick(String fragmentTag, Bundle params, int which) {
            lastParams = params;
            calls.add("neutral " + fragmentTag + " " + which);
        }

        @Override
        public void onDialogCancel(String fragmentTag, Bundle params) {
            lastParams = params;
            calls.add("cancel " + fragmentTag);
        }

        @Override
        public void onDialogShown(Dialog dialog, Bundle params) {
            calls.add("shown " + (dialog != null));
        }
    }

    /**
     * params may be null; neutral turns on the third button.
     */
    private static AlertDialogFragment build(final Bundle params, final boolean neutral) {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        builder.setTitleText("Title");
        builder.setNeutralEnabled(neutral);
        builder.setParams(params);
        return builder.build();
    }

    private static AlertDialog show(final Activity activity, final AlertDialogFragment fragment, final String tag) {
        // Commits through the androidx FragmentManager wrapper. getDialog stays null until the
        // looper runs the commit.
        fragment.show(new FragmentManager(activity.getFragmentManager()), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) fragment.getDialog();
    }

    private static void click(final AlertDialog dialog, final int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void buttonsReachTheActivityListener() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        Bundle params = new Bundle();
        params.putString("camera", "front");

        AlertDialog dialog = show(activity, build(params, false), "confirm");
        assertTrue(dialog.isShowing());
        // Only the show callback so far; no view callback comes, because no layout id was set.
        assertEquals(List.of("shown true"), activity.calls);
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // Index 1 follows shown true. which arrives as BUTTON_POSITIVE, -1, unchanged.
        assertEquals("positive confirm " + DialogInterface.BUTTON_POSITIVE, activity.calls.get(1));
        assertEquals("front", activity.lastParams.getString("camera"));
        assertFalse(dialog.isShowing());

        // Reuses the same params. Index 2 is the second shown, and index 3 is the cancel, because
        // the negative button reports through onDialogCancel.
        dialog = show(activity, build(params, false), "again");
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("cancel again", activity.calls.get(3));
        assertEquals("front", activity.lastParams.getString("camera"));
    }

    @Test
    public void neutralClickAndBackCancel() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        AlertDialog dialog = show(activity, build(null, true), "n");
        click(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertEquals("neutral n " + DialogInterface.BUTTON_NEUTRAL, activity.calls.get(1));

        dialog = show(activity, build(null, true), "back");
        // A cancel without any button also ends in onDialogCancel.
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel back", activity.calls.get(3));
    }

    @Test
    public void buttonTextsFromStringIdsElseDefaultsAndButtonsOff() {
        Activity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        AlertDialog dialog = show(activity, build(null, true), "defaults");
        // These defaults apply when no string id is given; the next block shows that ids replace
        // each of them.
        assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("close", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        builder.setTitle(android.R.string.dialog_alert_title);
        builder.setPositiveButtonId(android.R.string.yes);
        builder.setNegativeButtonId(android.R.string.no);
        builder.setNeutralEnabled(true);
        builder.setNeutralButtonId(android.R.string.copy);
        dialog = show(activity, builder.build(), "ids");
        assertEquals(activity.getString(android.R.string.yes), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(activity.getString(android.R.string.no), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals(activity.getString(android.R.string.copy), dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        builder = new AlertDialogFragment.Builder();
        // A disabled button is hidden with GONE, yet getButton still returns a view for it.
        builder.setPositiveEnabled(false);
        builder.setNegativeEnabled(false);
        dialog = show(activity, builder.build(), "none");
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());
    }

    @Test
    public void customViewIsInflatedShownAndReported() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        // Uses the progress layout as the custom view. Its viewInflated entry, carrying that id,
        // comes first at index 0, before shown.
        int layout = RD.layout("dialog_progress");
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
        builder.setViewId(layout);
        AlertDialog dialog = show(activity, builder.build(), "custom");
        assertEquals("viewInflated " + layout, activity.calls.get(0));
        // The listener receives the inflated view itself, and the same view is placed in the
        // dialog.
        assertNotNull(activity.inflatedView.findViewById(RD.id("progress_message")));
        assertNotNull(dialog.findViewById(RD.id("progress_message")));
    }

    @Test
    public void withoutListenerTheSilentDefaultIsUsed() {
        // A plain Activity is no DialogEventListener, yet the clicks must still dismiss the
        // dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = show(activity, build(null, true), "silent");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(dialog.isShowing());
        dialog = show(activity, build(null, true), "silent2");
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void handleButtonClickReachesPositiveAndCloses() {
        ListeningActivity activity = Robolectric.buildActivity(ListeningActivity.class).setup().get();
        AlertDialogFragment fragment = build(null, false);
        AlertDialog dialog = show(activity, fragment, "handled");
        // 7 is no button constant. handleButtonClick passes any value to onPositiveClick unchanged
        // and then dismisses.
        fragment.handleButtonClick(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("positive handled 7", activity.calls.get(1));
        assertFalse(dialog.isShowing());
    }
}
