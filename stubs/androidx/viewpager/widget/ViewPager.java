// Stand-in for androidx.viewpager.widget.ViewPager (AndroidX ViewPager).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** Holds every page of its adapter and shows only the current one. */
public class ViewPager extends FrameLayout {
    PagerAdapter adapter;
    final List<Object> pages = new ArrayList<>();
    final List<OnPageChangeListener> listeners = new ArrayList<>();
    int currentItem;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        removeAllViews();
        pages.clear();
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            // Every page is instantiated at once here, whereas the real ViewPager creates pages
            // lazily, only the current one and those within its offscreen page limit.
            for (int i = 0; i < adapter.getCount(); i++) pages.add(adapter.instantiateItem(this, i));
        }
        showCurrent();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // An out-of-range item is ignored here, whereas the real ViewPager clamps it to the first
        // or last page.
        if (item < 0 || item >= pages.size() || item == currentItem) return;
        currentItem = item;
        showCurrent();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        showCurrent();
    }

    void showCurrent() {
        Object page = currentItem < pages.size() ? pages.get(currentItem) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }
}
