// Stand-in for androidx.fragment's DialogFragment, which is not served here: the framework's
// android.app.DialogFragment, with show(FragmentManager, String) for the stand-in FragmentManager.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends android.app.DialogFragment {
    private boolean creatingDialog;

    // As in androidx, getLayoutInflater() inside onCreateDialog gives the activity's inflater:
    // the framework's onGetLayoutInflater calls onCreateDialog, which would call it again.
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        if (creatingDialog) {
            return getActivity().getLayoutInflater();
        }
        creatingDialog = true;
        try {
            return super.onGetLayoutInflater(savedInstanceState);
        } finally {
            creatingDialog = false;
        }
    }

    /**
     * This stub hands the dialog to the wrapped framework manager; androidx commits to its own
     * FragmentManager.
     */
    public void show(FragmentManager fm, String tag) {
        show(fm.framework, tag);
    }
}
