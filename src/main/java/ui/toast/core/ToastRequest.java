package ui.toast.core;

/**
 * One toast to show: the style and the params it is shown with. The params object is kept by
 * reference.
 */
public class ToastRequest<T extends ToastParams> {

    private final ToastStyle<T> style;
    private final T params;

    public ToastRequest(ToastStyle<T> style, T params) {
        this.style = style;
        this.params = params;
    }

    public ToastStyle<T> getStyle() {
        return style;
    }

    public T getParams() {
        return params;
    }
}
