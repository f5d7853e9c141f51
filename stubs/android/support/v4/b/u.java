// Stand-in for the support library's FragmentStatePagerAdapter (short name u): getItem and
// getCount for the pager.
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public abstract class u extends w {

    public u(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    @Override
    public l a(int position) {
        return getItem(position);
    }

    @Override
    public int b() {
        return getCount();
    }
}
