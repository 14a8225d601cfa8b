/*
 * Shows a progress dialog only if work outlasts a short delay, and keeps it visible briefly once
 * shown. show records the start time and posts the real show 100 ms later, and that posted show is
 * skipped if requestDismiss has recorded a time by then. requestDismiss records the dismissal
 * time; if the dialog was shown, it dismisses at once or after another 100 ms. onStart binds the
 * message text and caches the progress bar used to choose between those paths. Handler() binds to
 * the calling thread's Looper, so show and requestDismiss must run on a thread that has one.
 */
package telvezo.app.usbcamera.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import telvezo.app.usbcamera.RD;

public class ProgressDialogFragment extends DialogFragment {
    private String message;
    private boolean shown;
    private long startTime;
    private long dismissRequestTime;

    private static final int showDelayMillis = 100;
    private static final int retryDelayMillis = 100;

    private ProgressBar progressBar;

    public ProgressDialogFragment() {
    }

    private void scheduleDismiss() {
        // Used when onStart has not yet cached the progress bar, giving the dialog 100 ms more
        // before dismissal.
        new Handler().postDelayed(() -> dismissAllowingStateLoss(), retryDelayMillis);
    }

    // Keeps the dialog up a little longer when dismissal follows shortly after the show request.
    private void dismissWhenMinimumShown() {
        // The threshold is startTime + 200 ms. Example: show at t=0 and dismiss requested at t=150
        // gives 150 < 200, so dismissal is delayed 100 ms; a request at t=250 dismisses
        // immediately.
        if (dismissRequestTime < (startTime + 2 * showDelayMillis)) {
            new Handler().postDelayed(() -> dismissAllowingStateLoss(), retryDelayMillis);
            return;
        }
        dismissAllowingStateLoss();
    }

    public static ProgressDialogFragment newInstance(final String message) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();

        Bundle bundle = new Bundle();
        bundle.putString(messageKey, message);
        fragment.setArguments(bundle);

        return fragment;
    }

    private void showDialog(final FragmentManager fm, final String tag) {
        // Set before the real show so a later requestDismiss knows there is a dialog to remove.
        shown = true;
        super.show(fm, tag);
    }

    @SuppressLint("InflateParams")
    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (getArguments() != null) {
            message = getArguments().getString(messageKey);
        }
        final Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final LayoutInflater inflater = activity.getLayoutInflater();
        builder.setView(inflater.inflate(RD.layout("dialog_progress"), null));

        return builder.create();
    }

    @Override
    public void show(@NonNull FragmentManager fm, String tag) {
        startTime = System.currentTimeMillis();
        shown = false;
        // Long.MAX_VALUE means no dismissal requested, so the posted check passes unless
        // requestDismiss records a real time first.
        dismissRequestTime = Long.MAX_VALUE;
        // Shows the dialog only if no dismissal was requested during the delay.
        new Handler().postDelayed(() -> {
            // A dismissal requested within the first 100 ms makes this false, so the dialog is
            // never shown; requestDismiss then has nothing more to do because shown is still
            // false.
            if (dismissRequestTime > System.currentTimeMillis()) {
                showDialog(fm, tag);
            }
        }, showDelayMillis);
    }

    /**
     * Before the delayed show has happened, recording the time is the whole effect.
     */
    public void requestDismiss() {
        this.dismissRequestTime = System.currentTimeMillis();
        if (shown) {
            if (progressBar != null) {
                dismissWhenMinimumShown();
            } else {
                scheduleDismiss();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null) {
            return;
        }

        // A non-null progressBar tells requestDismiss that onStart has run with a live dialog.
        progressBar = getDialog().findViewById(RD.id("progress"));
        TextView textView = getDialog().findViewById(RD.id("progress_message"));
        textView.setText(message);
    }

    /**
     * Argument key for the message text set in newInstance and read in onCreateDialog.
     */
    private static final String messageKey = "message";
}
