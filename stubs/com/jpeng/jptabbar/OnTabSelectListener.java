// Stand-in for JPTabBar (com.jpeng.jptabbar), which cannot be had here: tab click callbacks.
package com.jpeng.jptabbar;

public interface OnTabSelectListener {
    /** The tab at index became the selected one. */
    void onTabSelect(int index);

    /** Asked before selecting; true keeps the current tab. */
    boolean onInterruptSelect(int index);
}
