// Stand-in for JPTabBar (com.jpeng.jptabbar), which cannot be had here: a badge was dismissed by the user.
package com.jpeng.jptabbar;

public interface BadgeDismissListener {
    void onDismiss(int position);
}
