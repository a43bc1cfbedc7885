/*
 * Shows a horizontal row with one equal-width TextView tab per title. setTitles rebuilds the tabs
 * and clears the selection. A click on a tab goes through setTabIndex, which recolours every tab
 * and tells the listener.
 */
package com.zenvitor.sdk.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles. A tap on a title selects it and tells the listener.
 */
public class NavigationTabStrip extends LinearLayout {
    private OnTabStripSelectedIndexListener listener;
    private String[] titles = new String[0];
    /**
     * -1 means no tab is selected, so the first setTabIndex after setTitles always counts as a new
     * selection.
     */
    private int tabIndex = -1;

    public interface OnTabStripSelectedIndexListener {
        void onTabStripSelected(String title, int index);

        void onTabStripReselected(String title, int index);
    }

    public NavigationTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabIndex(index);
                }
            });
            // A width of 0 with weight 1 splits the row equally among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        tabIndex = -1;
    }

    /**
     * Selects the tab; the listener hears a new selection or a reselection.
     */
    public void setTabIndex(int index) {
        // Compared before tabIndex changes. For example, index 2 and then 2 again gives
        // onTabStripSelected and then onTabStripReselected.
        boolean reselected = index == tabIndex;
        tabIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? Color.parseColor("#FF7A00") : Color.GRAY);
        }
        if (listener != null) {
            if (reselected) {
                // When a listener is set, index must be within titles; otherwise this throws,
                // after the colours have already been changed.
                listener.onTabStripReselected(titles[index], index);
            } else {
                listener.onTabStripSelected(titles[index], index);
            }
        }
    }

    public void setOnTabStripSelectedIndexListener(OnTabStripSelectedIndexListener listener) {
        this.listener = listener;
    }
}
