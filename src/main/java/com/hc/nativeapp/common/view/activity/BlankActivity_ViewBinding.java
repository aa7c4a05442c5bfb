/*
 * Sets BlankActivity's tv_navTitle from the view with id tvNavTitle and attaches a debounced click
 * listener to the returnClick view that calls return_click. unbind clears the title field and the
 * listener, and a second unbind throws IllegalStateException.
 */
package com.hc.nativeapp.common.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hc.nativeapp.R;
public class BlankActivity_ViewBinding implements Unbinder {
  private BlankActivity target;
  
  private View returnClickView;

  public BlankActivity_ViewBinding(BlankActivity target, View source) {
    this.target = target;
    target.tv_navTitle = Utils.findRequiredViewAsType(source, R.id.tvNavTitle, "field 'tv_navTitle'", TextView.class);
    // The return view is bound only for its click, so it is kept here rather than on the activity,
    // which lets unbind remove its listener.
    View view = Utils.findRequiredView(source, R.id.returnClick, "method 'return_click'");
    this.returnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.return_click();
          }
        });
  }
  
  public void unbind() {
    BlankActivity blankActivity = this.target;
    if (blankActivity != null) {
      this.target = null;
      blankActivity.tv_navTitle = null;
      this.returnClickView.setOnClickListener(null);
      this.returnClickView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
