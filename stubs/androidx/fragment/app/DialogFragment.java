// Stand-in for androidx.fragment's DialogFragment, which is not served here: only the members that
// the app's code calls, under the shrunk names it calls them by, handed on to the framework's
// android.app.DialogFragment.
package androidx.fragment.app;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;

public class DialogFragment extends android.app.DialogFragment {
    public void Y1(Bundle args) {
        setArguments(args);
    }

    public Bundle n() {
        return getArguments();
    }

    public Fragment b0() {
        return getTargetFragment();
    }

    public Activity j() {
        return getActivity();
    }

    public String a0() {
        return getTag();
    }

    // The activity's inflater: the framework's onGetLayoutInflater calls onCreateDialog.
    public LayoutInflater C() {
        return getActivity().getLayoutInflater();
    }

    public void D2() {
        dismiss();
    }

    public void E2() {
        dismissAllowingStateLoss();
    }

    public Dialog H2() {
        return getDialog();
    }

    @Override
    public void onStart() {
        d1();
    }

    public void d1() {
        super.onStart();
    }

    public void V2(FragmentManager fm, String tag) {
        show(fm.framework, tag);
    }
}
