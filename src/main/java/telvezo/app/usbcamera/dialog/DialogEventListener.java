/*
 * Callbacks through which AlertDialogFragment reports to its host, as the tests expect. A custom
 * layout gives onDialogViewInflated before onDialogShown. The positive and neutral buttons give
 * their click methods. The negative button or a cancel gives onDialogCancel, carrying the
 * builder's params.
 */
package telvezo.app.usbcamera.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

// Implemented by the Activity or target fragment that shows an AlertDialogFragment.
public interface DialogEventListener {
    void onDialogViewInflated(View dialogView, int resourceId);

    void onViewInflated(View view, int resourceId);

    void onPositiveClick(String fragmentTag, Bundle params, int which);

    void onNeutralClick(String fragmentTag, Bundle params, int which);

    void onDialogCancel(String fragmentTag, Bundle params);

    void onDialogShown(Dialog dialog, Bundle params);
}
