// Stand-in for the support library's FragmentManager: the long name of q.
package android.support.v4.app;

import android.app.Activity;

public class FragmentManager extends android.support.v4.b.q {

    public FragmentManager(Activity activity) {
        super(activity);
    }
}
