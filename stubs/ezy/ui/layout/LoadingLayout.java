// Stand-in for ezy LoadingLayout (ezy.ui.layout), which cannot be had here: a FrameLayout that shows
// either its content (its other children, e.g. from XML) or one of three plain status views: empty
// (image over text), loading (a progress spinner) and error (text with a retry click).
package ezy.ui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingLayout extends FrameLayout {

    private LinearLayout emptyView;
    private ImageView emptyImage;
    private TextView emptyText;
    private ProgressBar loadingView;
    private TextView errorView;
    private OnClickListener retryListener;
    private int emptyImageRes;
    private String emptyMessage = "";

    public LoadingLayout(Context context) {
        super(context);
    }

    /**
     * Reads no attributes of its own, while ezy's LoadingLayout takes its status layouts, images
     * and texts from XML attributes.
     */
    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingLayout setEmptyImage(int resId) {
        emptyImageRes = resId;
        if (emptyImage != null) {
            emptyImage.setImageResource(resId);
        }
        return this;
    }

    public LoadingLayout setEmptyText(String text) {
        emptyMessage = text != null ? text : "";
        if (emptyText != null) {
            emptyText.setText(emptyMessage);
        }
        return this;
    }

    public LoadingLayout setRetryListener(OnClickListener listener) {
        retryListener = listener;
        return this;
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = new LinearLayout(getContext());
            emptyView.setOrientation(LinearLayout.VERTICAL);
            emptyView.setGravity(Gravity.CENTER);
            emptyImage = new ImageView(getContext());
            emptyText = new TextView(getContext());
            emptyView.addView(emptyImage);
            emptyView.addView(emptyText);
            addStatus(emptyView);
        }
        if (emptyImageRes != 0) {
            emptyImage.setImageResource(emptyImageRes);
        }
        emptyText.setText(emptyMessage);
        show(emptyView);
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addStatus(loadingView);
        }
        show(loadingView);
    }

    public void showError() {
        if (errorView == null) {
            // The error view here is a bare TextView with no text; ezy's LoadingLayout shows an
            // error image, a message and a retry button, and the listener sits on that button.
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            errorView.setOnClickListener(v -> {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            });
            addStatus(errorView);
        }
        show(errorView);
    }

    private void addStatus(View view) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Shows {@code status}, or the content when it is null, and hides the rest. */
    private void show(View status) {
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            boolean isStatus = v == emptyView || v == loadingView || v == errorView;
            v.setVisibility(isStatus ? (v == status ? VISIBLE : GONE) : (status == null ? VISIBLE : GONE));
        }
    }
}
