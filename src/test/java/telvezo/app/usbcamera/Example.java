/*
 * Runs the app's pieces together in one Activity. onCreate queues a delayed progress dialog, saves
 * and reads back a login, records and renews a purchase, and shows a confirm dialog whose buttons
 * report to the Activity as its DialogEventListener. The test sets the device id, builds the
 * Activity and advances the main looper so both dialogs appear. It then clicks OK and checks that
 * the requestDismiss in onPositiveClick closed the progress dialog. Results go to stdout with an
 * [example] prefix rather than through assertions.
 */
package telvezo.app.usbcamera;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import java.time.Duration;
import java.time.Instant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telvezo.app.usbcamera.db.BillingDatabase;
import telvezo.app.usbcamera.db.LoginDatabase;
import telvezo.app.usbcamera.dialog.AlertDialogFragment;
import telvezo.app.usbcamera.dialog.DialogEventListener;
import telvezo.app.usbcamera.dialog.ProgressDialogFragment;

// The README's example: an Activity that uses the components as the app would.
// Robolectric is the host: it starts the Activity and runs its looper; the test plays the user.
// Run with: mvn -B -ntp test -Dtest=Example
@RunWith(RobolectricTestRunner.class)
public class Example {
    public static class CameraActivity extends Activity implements DialogEventListener {
        /**
         * Kept in a field so that the positive click later dismisses the same progress fragment
         * that onCreate showed.
         */
        private ProgressDialogFragment progress;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Wraps the framework manager, so both dialogs are added to getFragmentManager(),
            // where dialogOf finds them again by tag.
            final FragmentManager fm = new FragmentManager(getFragmentManager());

            progress = ProgressDialogFragment.newInstance("Opening USB camera...");
            progress.show(fm, "progress");

            LoginDatabase login = new LoginDatabase(this);
            // As DatabaseTest checks, these print true, alice, s3cret, and then null for bob, who
            // was never saved.
            print("saveCredentials(\"alice\", \"s3cret\") -> " + login.saveCredentials("alice", "s3cret"));
            print("getLoginName() -> " + login.getLoginName());
            print("getPassword(\"alice\") -> " + login.getPassword("alice"));
            print("getPassword(\"bob\") -> " + login.getPassword("bob"));

            BillingDatabase billing = new BillingDatabase(this);
            long bought = Instant.parse("2026-12-01T10:00:00Z").toEpochMilli();
            long renewed = Instant.parse("2026-12-20T10:00:00Z").toEpochMilli();
            // Each call sets a 30-day term from the given time. The renewal replaces the expiry
            // with its own time plus 30 days instead of adding a second row. An unknown product
            // reads as 0.
            print("addOrExtend(\"pro\", 2026-12-01T10:00Z) -> " + billing.addOrExtend("pro", bought));
            print("getExpireDate(\"pro\") -> " + Instant.ofEpochMilli(billing.getExpireDate("pro")));
            print("addOrExtend(\"pro\", 2026-12-20T10:00Z) -> " + billing.addOrExtend("pro", renewed));
            print("getExpireDate(\"pro\") -> " + Instant.ofEpochMilli(billing.getExpireDate("pro")));
            print("getExpireDate(\"none\") -> " + billing.getExpireDate("none"));

            Bundle params = new Bundle();
            params.putString("camera", "USB 0");
            AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder();
            builder.setTitleText("Use this camera?");
            builder.setParams(params);
            // The neutral button then appears with its default text, close.
            builder.setNeutralEnabled(true);
            builder.build().show(fm, "confirm");
        }

        @Override
        public void onDialogViewInflated(View dialogView, int resourceId) {
            print("listener: onDialogViewInflated(" + resourceId + ")");
        }

        @Override
        public void onViewInflated(View view, int resourceId) {
            print("listener: onViewInflated(" + resourceId + ")");
        }

        @Override
        public void onPositiveClick(String fragmentTag, Bundle params, int which) {
            // params is the Bundle handed to the builder, so camera reads USB 0.
            print("listener: onPositiveClick(" + fragmentTag + ", camera=" + params.getString("camera") + ", " + which + ")");
            // This dismissal is what run() observes as isShowing false after the click.
            progress.requestDismiss();
        }

        @Override
        public void onNeutralClick(String fragmentTag, Bundle params, int which) {
            print("listener: onNeutralClick(" + fragmentTag + ", " + which + ")");
        }

        @Override
        public void onDialogCancel(String fragmentTag, Bundle params) {
            print("listener: onDialogCancel(" + fragmentTag + ")");
        }

        @Override
        public void onDialogShown(Dialog dialog, Bundle params) {
            print("listener: onDialogShown(" + (dialog != null ? "dialog" : "null") + ")");
        }
    }

    private static void print(final String line) {
        System.out.println("[example] " + line);
    }

    /**
     * Precondition: tag names a fragment already added. The cast holds because
     * androidx.fragment.app.DialogFragment here extends the framework DialogFragment.
     */
    private static Dialog dialogOf(final Activity activity, final String tag) {
        return ((DialogFragment) activity.getFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    @Test
    public void run() {
        // Must come before the Activity is built. onCreate saves a password encrypted under a key
        // that, per DatabaseTest, depends on ANDROID_ID, and saving fails when ANDROID_ID is
        // missing.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        // ProgressDialogFragmentTest shows that the progress dialog appears only after a delay
        // between 50 and 110 ms, so 150 ms leaves it on screen when read below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));

        Dialog progress = dialogOf(activity, "progress");
        TextView message = progress.findViewById(RD.id("progress_message"));
        print("progress dialog showing: " + progress.isShowing() + ", message: " + message.getText());

        print("user clicks OK");
        ((AlertDialog) dialogOf(activity, "confirm")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the posted click handling and the dismissal run; ProgressDialogFragmentTest finds
        // 200 ms enough.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        print("progress dialog showing: " + progress.isShowing());
    }
}
