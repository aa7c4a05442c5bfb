/*
 * Holds one main-menu entry; the full constructor sets type, title and both resource ids at once,
 * and badgeCount always starts at 0.
 */
package app.config;

/**
 * 主菜单的一项：标题、图标、背景和角标数。
 */
public class MenuItem {

    public int type;
    public String title = "";
    public int iconRes;
    public int backgroundRes;
    public int badgeCount;

    public MenuItem() {
    }

    public MenuItem(int type, String title, int iconRes, int backgroundRes) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.backgroundRes = backgroundRes;
    }
}
