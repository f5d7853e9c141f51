// Stand-in for the support library's ViewPager: shows one page of its adapter at a time, keeps the
// views of the pages beside the current one and makes the others' again when they come near; a
// horizontal swipe moves a page. As in the library, a new adapter's pages are made at the next
// layout, so a setCurrentItem right after setAdapter decides the first page shown.
package android.support.v4.view;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private FragmentPagerAdapter adapter;
    private View[] pageViews = new View[0];
    private int currentItem;
    private boolean laidOut;
    private float downX;
    private float downY;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(FragmentPagerAdapter adapter) {
        removeAllViews();
        this.adapter = adapter;
        pageViews = new View[adapter.getCount()];
        currentItem = 0;
        laidOut = false;
        requestLayout();
    }

    public FragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The library clamps an out-of-range item to the first or last page; this stub ignores it. It
     * also never calls onPageScrolled or onPageScrollStateChanged, which the library does.
     */
    public void setCurrentItem(int item) {
        if (adapter == null || item < 0 || item >= pageViews.length || item == currentItem) {
            return;
        }
        currentItem = item;
        if (laidOut) {
            populate();
        }
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        for (int i = 0; i < pageViews.length; i++) {
            if (Math.abs(i - currentItem) > 1 && pageViews[i] != null) {
                removeView(pageViews[i]);
                pageViews[i] = null;
            } else if (Math.abs(i - currentItem) <= 1 && pageViews[i] == null) {
                pageViews[i] = adapter.instantiateItem(this, i);
                addView(pageViews[i]);
            }
            if (pageViews[i] != null) {
                pageViews[i].setVisibility(i == currentItem ? VISIBLE : GONE);
            }
        }
        adapter.setPrimaryItem(currentItem);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!laidOut && adapter != null) {
            laidOut = true;
            populate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            return false;
        }
        float dx = Math.abs(event.getX() - downX);
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && dx > touchSlop
                && dx > Math.abs(event.getY() - downY);
    }

    /**
     * The library drags the page with the finger and settles by distance and fling speed. This
     * stub changes page only on release, one page per swipe longer than the touch slop.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dx = event.getX() - downX;
            if (dx < -touchSlop) {
                setCurrentItem(currentItem + 1);
            } else if (dx > touchSlop) {
                setCurrentItem(currentItem - 1);
            }
        }
        return true;
    }

    public interface OnPageChangeListener {

        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
