/*
 * Builds a dropdown menu from a pointer image stacked above a vertical list of inflated rows, and
 * shows it below an anchor view using offsets fixed at construction. The class extends
 * PopupWindow, but it shows and hides a separate inner PopupWindow made in the constructor.
 * dismiss, close, show and showAt all route to that inner window. Rows appear in the order addItem
 * is called, and AppPaths.compactMode, read only in the constructor, picks between two sets of
 * pixel sizes and backgrounds.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hc.nativeapp.R;
/**
 * 操作菜单 - 在锚点视图下方弹出的下拉菜单。
 */

public class ActionMenu extends PopupWindow {
    private Context context = null;
    private PopupWindow popupWindow = null;
    private LinearLayout itemContainer = null;
    /**
     * These offsets are passed to showAsDropDown on every show.
     */
    private int xOffset = 0, yOffset = 0;

    public ActionMenu(Activity context, int xOffset, int yOffset, int width) {
        this.context = context;
        this.xOffset = xOffset;
        this.yOffset = yOffset;

        LogUtils.error("PopupWindowUtil", "width = " + width);

        LinearLayout rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);

        ImageView arrowView = new ImageView(context);
        arrowView.setBackgroundResource(R.drawable.popupArrow);
        // Compact mode uses about half the pixel sizes. The negative bottom margin makes the arrow
        // overlap the list by 7 or 14 px.
        if (AppPaths.compactMode) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(27, 29);
            lp.rightMargin = 32;
            lp.bottomMargin = -7;
            lp.gravity = Gravity.RIGHT;
            arrowView.setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(50, 56);
            lp.rightMargin = 64;
            lp.bottomMargin = -14;
            lp.gravity = Gravity.RIGHT;
            arrowView.setLayoutParams(lp);
        }
        rootLayout.addView(arrowView);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        if (AppPaths.compactMode) {
            itemContainer.setBackgroundResource(R.drawable.popupBodyLandscape);
        } else {
            itemContainer.setBackgroundResource(R.drawable.popupBodyPortrait);
        }
        rootLayout.addView(itemContainer);

        // The height wraps the rows, and the width is the caller's value in pixels.
        popupWindow = new PopupWindow(rootLayout, width, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The transparent background leaves only the arrow and list images visible. Being
        // focusable lets the popup take key input.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
    }

    public void addItem(String title, int iconRes, View.OnClickListener clickListener) {
        LinearLayout item = (LinearLayout) View.inflate(context, R.layout.menuItem, null);
        ((TextView) item.findViewById(R.id.menuText)).setText(title);

        ImageView icon = (ImageView) item.findViewById(R.id.menuIcon);
        // An iconRes of 0 or below hides the icon, so 0 means a row with no icon.
        if (iconRes > 0) {
            icon.setBackgroundResource(iconRes);
        } else {
            icon.setVisibility(View.GONE);
        }

        item.setOnClickListener(clickListener);
        // Only the first row hides its divider, so dividers appear between rows and not above the
        // first.
        if (itemContainer.getChildCount() == 0) {
            item.findViewById(R.id.menuDivider).setVisibility(View.GONE);
        }
        itemContainer.addView(item);
    }

    public void hidePopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void showBelow(View anchorView) {
        if (popupWindow != null) {
            popupWindow.showAsDropDown(anchorView, xOffset, yOffset);
        }
    }

    public void close() { hidePopup(); }

    @Override
    public void dismiss() { hidePopup(); }

    public void show(View anchorView) { showBelow(anchorView); }

    public void showAt(View anchorView) { showBelow(anchorView); }
}
