/*
 * Pairs a style with params copied at construction. The unchecked cast holds because Object.clone
 * keeps the runtime class, so the copy is still a T.
 */
package ui.toast.core;

/**
 * One toast to show: the style and a copy of the params it was queued with, so that a caller
 * reusing one params object for its next toast does not change this one.
 */
public class ToastRequest<T extends ToastParams> {

    private final ToastStyle<T> style;
    private final T params;

    @SuppressWarnings("unchecked")
    public ToastRequest(ToastStyle<T> style, T params) {
        this.style = style;
        this.params = (T) params.copy();
    }

    public ToastStyle<T> getStyle() {
        return style;
    }

    public T getParams() {
        return params;
    }
}
