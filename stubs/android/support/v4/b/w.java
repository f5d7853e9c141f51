// Stand-in for the support library's FragmentPagerAdapter (short name w): a(int) page, b() count,
// c(int) title. It keeps each page's fragment and has its view made again when the pager asks.
package android.support.v4.b;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class w {

    private final q fragmentManager;
    private final SparseArray<l> pages = new SparseArray<>();

    public w(q fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract l a(int position);

    public abstract int b();

    public CharSequence c(int position) {
        return null;
    }

    public View instantiateItem(ViewGroup container, int position) {
        if (pages.get(position) == null) {
            pages.put(position, a(position));
        }
        return fragmentManager.createView(pages.get(position), container);
    }

    public void setPrimaryItem(int position) {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).e(pages.keyAt(i) == position);
        }
    }
}
