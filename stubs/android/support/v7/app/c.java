// Stand-in for the support library's AppCompatActivity (short name c), over the framework Activity.
package android.support.v7.app;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

    private FragmentManager fragmentManager;

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public void setSupportActionBar(Toolbar toolbar) {
        a(toolbar);
    }

    public ActionBar f() {
        return new ActionBar(getActionBar());
    }

    public ActionBar getSupportActionBar() {
        return f();
    }

    public FragmentManager e() {
        if (fragmentManager == null) {
            fragmentManager = new FragmentManager(this);
        }
        return fragmentManager;
    }

    public FragmentManager getSupportFragmentManager() {
        return e();
    }
}
