package ui.toast.core;

/**
 * Values a style uses when its params leave them unset.
 */
public class ToastDefaults {
    /** Gap between a toast's icon and its text, in pixels. */
    public static int iconPadding = ToastResources.dp2px(4);
}
