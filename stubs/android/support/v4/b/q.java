// Stand-in for the support library's FragmentManager (short name q): makes fragments' views in
// its activity.
package android.support.v4.b;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class q {

    private final Activity activity;

    public q(Activity activity) {
        this.activity = activity;
    }

    public View createView(l fragment, ViewGroup container) {
        fragment.host = activity;
        return fragment.onCreateView(LayoutInflater.from(activity), container, null);
    }
}
