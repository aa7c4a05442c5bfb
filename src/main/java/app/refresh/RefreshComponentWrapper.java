/*
 * Adapts either a plain view or an existing refresh component so a SmartRefreshLayout can host it
 * as a header or footer. Most callbacks are forwarded to the wrapped component only when it is
 * non-null and is not the wrapper itself. With nothing distinct wrapped, the spinner style and
 * background colour come from the view's SmartRefreshLayout layout params. A spinner style
 * resolved from those params, or from the fallbacks, is kept in a field and reused.
 */
package app.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
public abstract class RefreshComponentWrapper extends RelativeLayout implements RefreshComponent {
    //<editor-fold desc="RefreshComponent">

    protected RefreshComponent wrappedComponent;
    /**
     * This is the view that getView returns. It is null only after the inflation constructor, and
     * then getView returns the wrapper itself.
     */
    protected View contentView;
    /**
     * While this is null, getSpinnerStyle resolves the style again on each call.
     */
    protected SpinnerStyle spinnerStyle;

    /**
     * The inflation constructor leaves contentView and wrappedComponent null. Until a subclass
     * sets them, forwarding callbacks do nothing and getSpinnerStyle falls back to Translate.
     */
    protected RefreshComponentWrapper(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected RefreshComponentWrapper(View wrapperView) {
        this(wrapperView, wrapperView instanceof RefreshComponent ? (RefreshComponent) wrapperView : null);//如果 wrapperView 是 RefreshComponent，就转换；否则传 null
    }

    protected RefreshComponentWrapper(View wrappedView, RefreshComponent wrappedComponent) {
        // The context is taken from the wrapped view. That view is stored but is not added as a
        // child here.
        super(wrappedView.getContext(), null, 0);
        this.contentView = wrappedView;
        this.wrappedComponent = wrappedComponent;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // The != this check keeps a wrapper that holds itself from calling back into itself
        // without end.
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onMoving(isDragging, percent, offset, height, maxDragHeight);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (wrappedComponent != null && wrappedComponent != this) {
            // A footer wrapper holding a header turns footer states into header states before
            // forwarding, and a header wrapper holding a footer the other way round. Other pairings
            // receive the states unchanged.
            if (this instanceof RefreshFooter && wrappedComponent instanceof RefreshHeader) {
                if (oldState.isFooter == true) {
                    oldState = oldState.toHeader();
                }
                if (newState.isFooter == true) {
                    newState = newState.toHeader();
                }
            } else if (this instanceof RefreshHeader && wrappedComponent instanceof RefreshFooter) {
                if (oldState.isHeader == true) {
                    oldState = oldState.toFooter();
                }
                if (newState.isHeader == true) {
                    newState = newState.toFooter();
                }
            }
            if (wrappedComponent != null) {
                wrappedComponent.onStateChanged(refreshLayout, oldState, newState);
            }
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Returns false unless a distinct wrapped component reports support.
        return wrappedComponent != null && wrappedComponent != this && wrappedComponent.isSupportHorizontalDrag();
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int rfHeight, int headerHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onReleased(refreshLayout, rfHeight, headerHeight);
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Beyond identity, any RefreshComponent whose getView is the same instance as this
        // wrapper's getView counts as equal.
        if (super.equals(obj)) {
            return true;
        }
        if (obj instanceof RefreshComponent) {
            return getView() == ((RefreshComponent) obj).getView();
        }
        return false;
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int rfHeight, int headerHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onStartAnimator(refreshLayout, rfHeight, headerHeight);
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if (wrappedComponent != null && wrappedComponent != this) {
            return wrappedComponent.onFinish(refreshLayout, success);
        }
        // With nothing distinct wrapped, the wrapper reports 0 as its own value.
        return 0;
    }

    /**
     * 获取Spinner格式/状态
     */
    @Override
    public SpinnerStyle getSpinnerStyle() {
        if (spinnerStyle != null) {
            return spinnerStyle;
        }
        if (wrappedComponent != null && wrappedComponent != this) {
            // A style from the wrapped component is not stored in the field, so the component is
            // asked again on every call.
            return wrappedComponent.getSpinnerStyle();
        }
        if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();//获取视图的布局参数，如 宽、高、margin
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                // An explicit spinnerStyle in the SmartRefreshLayout params takes priority and is
                // cached.
                spinnerStyle = ((SmartRefreshLayout.LayoutParams) params).spinnerStyle;
                if (spinnerStyle != null) {
                    return spinnerStyle;
                }
            }
            if (params != null) {
                if (params.height == 0 //如果布局高度为 0 或 match_parent，就使用 Scale
                        || params.height == LayoutParams.MATCH_PARENT) {
                    return spinnerStyle = SpinnerStyle.Scale;
                }
            }
        }
        // Every other case falls back to Translate and caches it, including a null contentView,
        // null params, or a height such as WRAP_CONTENT.
        return spinnerStyle = SpinnerStyle.Translate;  // 默认使用 translate 方式
    }

    @Override
    public View getView() {
        // The wrapper stands in as the view when none was supplied.
        return contentView == null ? this : contentView;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onHorizontalDrag(percentX, offsetX, offsetMax);
        }
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.setPrimaryColors(colors);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        if (wrappedComponent != null && wrappedComponent != this) {
            wrappedComponent.onInitialized(kernel, height, maxDragHeight);
        } else if (contentView != null) {
            ViewGroup.LayoutParams params = contentView.getLayoutParams();
            if (params instanceof SmartRefreshLayout.LayoutParams) {
                // The wrapper itself, not contentView, is passed as the component whose background
                // is drawn.
                kernel.requestDrawBackgroundFor(this, ((SmartRefreshLayout.LayoutParams) params).backgroundColor);
            }
        }
    }

    //</editor-fold>
}
