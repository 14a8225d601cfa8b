/*
 * Builds a configurable AlertDialog from an argument Bundle and reports its events to a
 * DialogEventListener. The nested Builder turns title, custom layout, button labels, enabled
 * buttons and a caller-supplied params Bundle into the fragment's arguments. onCreateDialog reads
 * those arguments back to assemble the dialog. Clicks, cancel and show events are forwarded with
 * the fragment tag and the params Bundle, so one listener can tell several dialogs apart. The
 * listener is chosen in onCreateDialog: the target fragment first, then the hosting activity, else
 * a do-nothing implementation.
 */
package telvezo.app.usbcamera.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

public class AlertDialogFragment extends DialogFragment {
    /**
     * Key under which the caller's params Bundle is nested inside the arguments and handed back in
     * callbacks.
     */
    private static final String paramsKey = "params";

    /**
     * Assigned only in onCreateDialog; onStart and handleButtonClick dereference it and so depend
     * on the dialog having been created first.
     */
    private DialogEventListener listener;

    /**
     * A zero resource id or null string means "not set". By default the positive and negative
     * buttons are enabled and the neutral one is not.
     */
    public static class Builder {
        private int viewId = 0;

        private Bundle params = null;

        private int titleRes = 0;

        private String titleStr = null;

        private boolean positiveEnabled = true;

        private boolean negativeEnabled = true;

        private boolean neutralEnabled = false;

        private int positiveButtonId = 0;
        private int negativeButtonId = 0;
        private int neutralButtonId = 0;

        public Builder() {
        }

        /**
         * The title resource takes precedence over the title text. Button label ids are written
         * only when non-zero, so getButtonText finds no key and onCreateDialog uses its default
         * label. The three enable flags are always written, because onCreateDialog reads them with
         * getBoolean, which gives false for a missing key.
         */
        public AlertDialogFragment build() {
            AlertDialogFragment fragment = new AlertDialogFragment();

            Bundle bundle = new Bundle();
            if (this.params == null) {
                // Ensures callbacks receive a non-null params Bundle; a Bundle passed to setParams
                // is itself modified, since viewId is put into it below.
                this.params = new Bundle();
            }
            if (this.viewId != 0) {
                bundle.putInt(viewIdKey, this.viewId);
                // The layout id is also copied into params, so listener callbacks that only see
                // params can tell which layout the dialog used.
                this.params.putInt(viewIdKey, this.viewId);
            }
            if (this.titleRes != 0) {
                bundle.putInt(titleKey, this.titleRes);
            } else if (this.titleStr != null) {
                bundle.putString(titleStrKey, this.titleStr);
            }
            if (this.positiveButtonId != 0) {
                bundle.putInt(positiveButtonIdKey, this.positiveButtonId);
            }
            if (this.negativeButtonId != 0) {
                bundle.putInt(negativeButtonIdKey, this.negativeButtonId);
            }
            if (this.neutralButtonId != 0) {
                bundle.putInt(neutralButtonIdKey, this.neutralButtonId);
            }
            bundle.putBoolean(positiveButtonKey, this.positiveEnabled);
            bundle.putBoolean(negativeButtonKey, this.negativeEnabled);
            bundle.putBoolean(neutralButtonKey, this.neutralEnabled);
            bundle.putBundle(paramsKey, this.params);
            fragment.setArguments(bundle);

            return fragment;
        }

        public void setNegativeEnabled(boolean negativeEnabled) {
            this.negativeEnabled = negativeEnabled;
        }

        public void setNegativeButtonId(int resourceId) {
            this.negativeButtonId = resourceId;
        }

        public void setNeutralEnabled(boolean neutralEnabled) {
            this.neutralEnabled = neutralEnabled;
        }

        public void setNeutralButtonId(int resourceId) {
            this.neutralButtonId = resourceId;
        }

        public void setParams(Bundle params) {
            this.params = params;
        }

        public void setPositiveEnabled(boolean positiveEnabled) {
            this.positiveEnabled = positiveEnabled;
        }

        public void setPositiveButtonId(int resourceId) {
            this.positiveButtonId = resourceId;
        }

        public void setTitle(int titleRes) {
            this.titleRes = titleRes;
        }

        public void setTitleText(final String title) {
            this.titleStr = title;
        }

        public void setViewId(int resourceId) {
            this.viewId = resourceId;
        }
    }

    public AlertDialogFragment() {
        super();
    }

    /**
     * Resolves the string resource whose id is stored under key. Returns null when the key is
     * absent or the string is empty, which makes the caller fall back to its default label.
     */
    private String getButtonText(final String key) {
        String text = null;
        Bundle args = getArguments();
        if (args != null && args.containsKey(key)) {
            int id = args.getInt(key);
            text = getString(id);
            if (text.length() <= 0) {
                text = null;
            }
        }
        return text;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Resolution order is the target fragment, then the activity, then a no-op listener. This
        // means every later listener call can skip null checks.
        if (getTargetFragment() != null && getTargetFragment() instanceof DialogEventListener) {
            listener = (DialogEventListener) getTargetFragment();
        } else if (getActivity() instanceof DialogEventListener) {
            listener = (DialogEventListener) getActivity();
        } else {
            listener = new DialogEventListener() {
                @Override
                public void onDialogViewInflated(View dialogView, int resourceId) {}
                @Override
                public void onViewInflated(View view, int resourceId) {}
                @Override
                public void onPositiveClick(String fragmentTag, Bundle params, int which) {}
                @Override
                public void onNeutralClick(String fragmentTag, Bundle params, int which) {}
                @Override
                public void onDialogCancel(String fragmentTag, Bundle params) {}
                @Override
                public void onDialogShown(Dialog dialog, Bundle params) {}
            };
        }

        // The negative button goes through onCancel so that it and a back-press or outside-touch
        // cancel all reach onDialogCancel.
        DialogInterface.OnClickListener negativeClick = (dialog, which) -> onCancel(dialog);

        // Positive and neutral clicks pass the fragment tag and the nested params, and are ignored
        // when the fragment has no arguments.
        DialogInterface.OnClickListener positiveClick = (dialog, which) -> {
            if (getArguments() == null) {
                return;
            }
            listener.onPositiveClick(getTag(), getArguments().getBundle(paramsKey), which);
        };

        DialogInterface.OnClickListener neutralClick = (dialog, which) -> {
            if (getArguments() == null) {
                return;
            }
            listener.onNeutralClick(getTag(), getArguments().getBundle(paramsKey), which);
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        Bundle args = getArguments();
        if (args != null) {
            // The layout id is kept in the viewId field for onViewCreated, and the inflated view
            // is handed to the listener before the dialog is created so it can be filled in.
            if (args.containsKey(viewIdKey)) {
                viewId = args.getInt(viewIdKey);
                View view = getLayoutInflater().inflate(viewId, null);
                builder.setView(view);
                listener.onDialogViewInflated(view, viewId);
            }
            if (args.containsKey(titleKey)) {
                builder.setTitle(args.getInt(titleKey));
            } else if (args.containsKey(titleStrKey)) {
                builder.setTitle(args.getString(titleStrKey));
            }
            // The default labels "Cancel", "OK" and "close" apply when no label id was given or it
            // resolves to an empty string.
            if (args.getBoolean(negativeButtonKey)) {
                String text = getButtonText(negativeButtonIdKey);
                builder.setNegativeButton(((text != null && text.length() != 0) ? text : "Cancel"), negativeClick);
            }
            if (args.getBoolean(positiveButtonKey)) {
                String text = getButtonText(positiveButtonIdKey);
                builder.setPositiveButton(((text != null && text.length() != 0) ? text : "OK"), positiveClick);
            }
            if (args.getBoolean(neutralButtonKey)) {
                String text = getButtonText(neutralButtonIdKey);
                builder.setNeutralButton(((text != null && text.length() != 0) ? text : "close"), neutralClick);
            }
            // The message is read as a string resource id.
            if (args.containsKey(messageKey)) {
                builder.setMessage(args.getInt(messageKey));
            }
        }

        return builder.create();
    }

    /**
     * Reports the given which value through onPositiveClick, whatever button it refers to, and
     * then dismisses. It assumes onCreateDialog has already set the listener and that arguments
     * exist.
     */
    public void handleButtonClick(int which) {
        listener.onPositiveClick(getTag(), getArguments().getBundle(paramsKey), which);
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unlike the click and cancel callbacks, this passes the whole arguments Bundle rather
        // than the nested params.
        listener.onDialogShown(getDialog(), getArguments());
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Inflates a second, separate instance of the layout, not the view already set on the
        // dialog, and hands that to onViewInflated.
        if (this.viewId != 0) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(viewId, null);
            listener.onViewInflated(dialogView, viewId);
        }
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // The listener is skipped when there are no arguments, but super.onCancel always runs.
        if (getArguments() != null) {
            listener.onDialogCancel(getTag(), getArguments().getBundle(paramsKey));
        }
        super.onCancel(dialog);
    }

    /**
     * Argument keys shared by Builder.build and onCreateDialog; the enable flags and the label ids
     * use separate keys.
     */
    public static final String titleKey = "title";
    public static final String titleStrKey = "titlestr";
    public static final String messageKey = "message";
    public static final String viewIdKey = "view_id";
    public static final String positiveButtonKey = "positiveButton";
    public static final String negativeButtonKey = "negativeButton";
    public static final String neutralButtonKey = "neutralButton";

    public static final String positiveButtonIdKey = "positiveButtonId";
    public static final String negativeButtonIdKey = "negativeButtonId";
    public static final String neutralButtonIdKey = "neutralButtonId";

    /**
     * Zero until onCreateDialog finds a layout id in the arguments.
     */
    private int viewId = 0;
}
