// Stand-in for com.google.android.material.tabs.TabLayout (Material Components).
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A strip of tabs (the first child) with one view per tab holding its title; tapping a tab
 * selects it and tells the listeners.
 */
public class TabLayout extends HorizontalScrollView {
    final LinearLayout strip;
    final List<Tab> tabs = new ArrayList<>();
    final List<OnTabSelectedListener> listeners = new ArrayList<>();
    Tab selected;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (selected == null) selectTab(tab);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /**
     * Listeners hear unselected before selected, as in the library, but the chosen tab is marked
     * only by setSelected and by dimming every other title to 0.6 alpha, unlike the library, which
     * also draws a sliding indicator under it and colours titles from its text colour state list.
     */
    void selectTab(Tab tab) {
        Tab previous = selected;
        List<OnTabSelectedListener> toTell = new ArrayList<>(listeners);
        if (previous == tab) {
            for (OnTabSelectedListener listener : toTell) listener.onTabReselected(tab);
            return;
        }
        selected = tab;
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
            each.text.setAlpha(each == tab ? 1f : 0.6f);
        }
        if (previous != null) for (OnTabSelectedListener listener : toTell) listener.onTabUnselected(previous);
        for (OnTabSelectedListener listener : toTell) listener.onTabSelected(tab);
    }

    public static class Tab {
        final TabLayout parent;
        final LinearLayout view;
        final TextView text;
        int position = -1;

        Tab(TabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new LinearLayout(context);
            view.setGravity(Gravity.CENTER);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            view.addView(text);
            view.setOnClickListener(v -> parent.selectTab(this));
        }

        public Tab setText(CharSequence title) {
            text.setText(title);
            return this;
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** Selects the tab of the page the pager moved to. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageSelected(int position) {
            if (position >= 0 && position < tabLayout.tabs.size() && tabLayout.selected != tabLayout.tabs.get(position)) {
                tabLayout.selectTab(tabLayout.tabs.get(position));
            }
        }
    }
}
