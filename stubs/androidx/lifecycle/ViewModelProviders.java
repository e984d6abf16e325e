// Stand-in for androidx.lifecycle.ViewModelProviders (lifecycle-extensions): a ViewModelProvider over
// a fragment's or an activity's ViewModelStore.
package androidx.lifecycle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class ViewModelProviders {
    private ViewModelProviders() {
    }

    /**
     * No check for a detached fragment here; lifecycle-extensions throws IllegalStateException for
     * one.
     */
    public static ViewModelProvider of(Fragment fragment) {
        return new ViewModelProvider(fragment);
    }

    public static ViewModelProvider of(Fragment fragment, ViewModelProvider.Factory factory) {
        return factory == null ? new ViewModelProvider(fragment) : new ViewModelProvider(fragment.getViewModelStore(), factory);
    }

    public static ViewModelProvider of(FragmentActivity activity) {
        return new ViewModelProvider(activity);
    }

    public static ViewModelProvider of(FragmentActivity activity, ViewModelProvider.Factory factory) {
        return factory == null ? new ViewModelProvider(activity) : new ViewModelProvider(activity.getViewModelStore(), factory);
    }
}
