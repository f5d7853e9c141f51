// Stand-in for the support library's FragmentStatePagerAdapter: pages as the FragmentPagerAdapter
// stand-in makes them.
package android.support.v4.app;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}
