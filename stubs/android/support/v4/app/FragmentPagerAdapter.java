// Stand-in for the support library's FragmentPagerAdapter: getItem page, getCount, getPageTitle.
// It keeps each page's fragment and has its view made again when the pager asks.
package android.support.v4.app;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentPagerAdapter {

    private final FragmentManager fragmentManager;
    private final SparseArray<Fragment> pages = new SparseArray<>();

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Returns the page's view, where the library returns the fragment.
     */
    public View instantiateItem(ViewGroup container, int position) {
        if (pages.get(position) == null) {
            pages.put(position, getItem(position));
        }
        return fragmentManager.createView(pages.get(position), container);
    }

    public void setPrimaryItem(int position) {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setUserVisibleHint(pages.keyAt(i) == position);
        }
    }
}
