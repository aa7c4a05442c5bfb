/*
 * Single shared style named "classic". Its view creation runs the base class's step, then builds
 * or refreshes the view through ClassicToastView.inflateView, passing the given view along so it
 * can be reused.
 */
package ui.toast;

import android.annotation.SuppressLint;
import android.view.View;

import ui.toast.core.ToastStyle;
import ui.toast.core.ToastResources;
public class ClassicToastStyle extends ToastStyle<ClassicToastView.ToastOptions> {

    private final static ClassicToastStyle INSTANCE = new ClassicToastStyle();

    public static ClassicToastStyle getInstance() {
        return INSTANCE;
    }

    @Override
    public String getStyleName() {
        return "classic";
    }

    @Override
    @SuppressLint("InflateParams")
    protected View onCreateView(View view, ClassicToastView.ToastOptions toastOptions) {
        super.onCreateView(view, toastOptions);
        return ClassicToastView.inflateView(view, ToastResources.getLayoutInflater(), toastOptions);
    }
}
