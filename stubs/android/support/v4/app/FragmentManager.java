// Stand-in for the support library's FragmentManager: makes fragments' views in its activity.
package android.support.v4.app;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FragmentManager {

    private final Activity activity;

    public FragmentManager(Activity activity) {
        this.activity = activity;
    }

    public View createView(Fragment fragment, ViewGroup container) {
        fragment.host = activity;
        return fragment.onCreateView(LayoutInflater.from(activity), container, null);
    }
}
