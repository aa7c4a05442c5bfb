/*
 * Receives the start and the end of a WheelView scroll.
 */
package app.dialog;

import com.hc.nativeapp.common.widget.WheelView;

public interface WheelScrollListener {
	void onScrollStarted(WheelView wheel);

	void onScrollFinished(WheelView wheel);
}
