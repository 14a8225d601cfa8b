// Stand-in for androidx.fragment's FragmentManager, which is not served here: it wraps the
// framework's android.app.FragmentManager of an Activity, so that DialogFragment.show can show in it.
package androidx.fragment.app;

/**
 * Has no methods, unlike androidx's FragmentManager.
 */
public class FragmentManager {
    final android.app.FragmentManager framework;

    public FragmentManager(android.app.FragmentManager framework) {
        this.framework = framework;
    }
}
