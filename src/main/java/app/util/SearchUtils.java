/*
 * Wires scan and keyboard input on a ClearEditText to result callbacks, and adds small focus,
 * keyboard, clipboard and animation helpers. A bind call first focuses the field. When
 * menuPermissions.scanAutoReturn is set, it also creates an ActivityDialogManager whose results
 * reach the listener on the UI thread. It then sets an editor action listener that hides the
 * keyboard and hands Enter or Done text to the listener. The aliases near the end all route
 * through bindSearch to bindSearchWithWatcher, which drops empty Enter text and strips control
 * characters with filterText. bindSearchAction instead passes empty and unfiltered text on.
 */
package app.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.config.AppSettings;

import com.hc.nativeapp.utils.ClearEditText;

/**
 * 输入框操作工具类
 */
public class SearchUtils {

	/**
	 * Receives the text of a finished scan or Enter.
	 */
	public interface OnResultListener {

		void onResult(String result);
	}

	/**
	 * Hides the soft keyboard for whichever view has focus and does nothing when no view is
	 * focused; scanEdit only supplies the context used to look up the input method service.
	 */
	public static void hideKeyboard(Activity activity, ClearEditText scanEdit) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			LogUtils.d("EditTextUtil", "hideKeyboard");
			InputMethodManager imm = (InputMethodManager) scanEdit.getContext().getSystemService(
					Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	public static void bindSearchAction(final Activity activity, final ClearEditText editText,
			final OnResultListener listener) {
		editText.requestFocus();
		// The auto-return flag and time are read once at bind time, so a later change to these
		// settings does not affect a field that is already bound.
		AppSettings permissions = AppSession.getInstance().menuPermissions;
		if (permissions.scanAutoReturn)
			new ActivityDialogManager(editText, permissions.scanAutoReturnTime, new ActivityDialogManager.SearchCallback() {

				@Override
				public void onSearchResult(final String text) {
					// 通过post到主线程刷新界面
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Empty text clears the field, and other text is selected so the next
							// scan replaces it. The listener is called in both cases, with empty
							// text too.
							if (TextUtils.isEmpty(text))
								editText.setText("");
							else
								editText.selectAll();
							if (listener != null)
								listener.onResult(text);
						}
					});
				}
			});
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				// Runs for every action id, before the id is checked.
				hideKeyboard(activity, editText);
				// 0 is the id reported for a hardware Enter key, such as a scanner's suffix;
				// actions other than 0 and Done are ignored.
				if ((0 == actionId) || (EditorInfo.IME_ACTION_DONE == actionId)) {
					String searchText = v.getText().toString();
					LogUtils.d("EditTextUtil", "actionId=" + actionId + " searchText=" + searchText + "...");
					// Empty input re-focuses the field after a short delay, and the empty string
					// is still passed on.
					if (TextUtils.isEmpty(searchText)) {
						requestFocusDelayed(editText);
					}
					if (listener != null)
						listener.onResult(searchText);
				}
				// Returning false leaves the action unconsumed, so the default handling still
				// runs.
				return false;
			}
		});
	}

	public static void bindSearch(Activity activity, ClearEditText editText, OnResultListener listener) {
		bindSearchWithWatcher(activity, editText, listener, null);
	}

	/**
	 * Receives every text change as a string, including the clear done by the auto-return path.
	 */
	public interface OnTextChangeListener {
		void onTextChanged2(String s);
	}

	/**
	 * Each call replaces the field's editor action listener but adds another text watcher, so
	 * binding one field twice delivers changes to both watchers.
	 */
	public static void bindSearchWithWatcher(final Activity activity, final ClearEditText editText,
			final OnResultListener listener, final OnTextChangeListener watcher) {
		editText.requestFocus();
		AppSettings permissions = AppSession.getInstance().menuPermissions;
		if (permissions.scanAutoReturn)
			new ActivityDialogManager(editText, permissions.scanAutoReturnTime, new ActivityDialogManager.SearchCallback() {

				@Override
				public void onSearchResult(final String text) {
					// 通过post到主线程刷新界面
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							// Unlike bindSearchAction, empty auto-return text only clears the
							// field and is not passed on; non-empty text here skips filterText.
							if (TextUtils.isEmpty(text))
								editText.setText("");
							else {
								editText.selectAll();
								if (listener != null)
									listener.onResult(text);
							}
						}
					});
				}
			});

		if (watcher != null)
			editText.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					watcher.onTextChanged2(s.toString());
				}
				
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
				
				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				hideKeyboard(activity, editText);
				if ((0 == actionId) || (EditorInfo.IME_ACTION_DONE == actionId)) {
					String searchText = v.getText().toString();
					LogUtils.d("EditTextUtil", "actionId=" + actionId + " searchText=..." + searchText + "...");
					// Only non-empty text is filtered and delivered; empty input just re-focuses
					// the field.
					if (!TextUtils.isEmpty(searchText)) {
						searchText = filterText(searchText);
						if (listener != null)
							listener.onResult(searchText);
					} else {
						requestFocusDelayed(editText);
					}
				}
				return false;
			}
		});
	}

	/**
	 * Reads verifyControlCharMode on each call. Mode 1 drops at most one character below 32 from
	 * each end: tab, ABC, newline (length 5) gives begin 1 and end 4, so ABC. Mode 2 drops every
	 * such character, so A, tab, B gives AB; other modes return the text unchanged. The text must
	 * be non-empty because charAt(0) is read.
	 */
	private static String filterText(String scanText) {
		int verifyControlCharMode = AppSession.getInstance().menuPermissions.verifyControlCharMode;
        if (verifyControlCharMode == 1) {
            int len = scanText.length();
            int begin = scanText.charAt(0) < 32 ? 1 : 0;
            // Math.max keeps end from falling below begin: a lone newline gives begin 1 and end
            // max(1, 0) = 1, so an empty string.
            int end = scanText.charAt(len - 1) < 32 ? Math.max(begin, len - 1) : len;
            scanText = scanText.substring(begin, end);
        } else if (verifyControlCharMode == 2) {
            String newText = "";
            int len = scanText.length();
            for (int i = 0; i < len; i++) {
                char ch = scanText.charAt(i);
                if (ch >= 32) {
                    newText += ch;
                }
            }
            scanText = newText;
        }
		return scanText;
	}

	/**
	 * 延时获取焦点
	 */
	public static void requestFocusDelayed(EditText editText) {
		requestFocusAfter(editText, 200);
	}

	public static void requestFocusAfter(final EditText editText, long delay) {
		// Posted through the view's own message queue, so the focus request runs on the UI thread
		// after delay milliseconds.
		editText.postDelayed(new Runnable() {

			@Override
			public void run() {
				editText.requestFocus();
			}
		}, delay);
	}
	
	/**
	 * 复制内容到剪贴板
	 */
	public static void copyToClipboard(Context context, String string) {
		// A null string is ignored; an empty string is still copied.
		if(null!=string){
			ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText("Label", string));
		}
	}

	public static void showKeyboard(EditText ssid) {
		InputMethodManager imm = (InputMethodManager) ssid.getContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(ssid, 0);
	}

	public static void showKeyboardDelayed(final EditText ssid, long delay) {
		// A positive delay schedules the call on a java.util.Timer, so it runs on that timer's
		// thread; zero or negative shows the keyboard at once.
		if (delay > 0) {
			java.util.Timer tExit = new java.util.Timer();
			tExit.schedule(new java.util.TimerTask() {

				@Override
				public void run() {
					showKeyboard(ssid);
				}
			}, delay);
		} else {
			showKeyboard(ssid);
		}
	}

	// ── names the callers use for the bindings above ──

	/** Enter (or a scan ending in Enter) in the field. */
	public interface EnterListener {
		void onEnter(String text);
	}

	/** Enter (or a scan ending in Enter) in the field. */
	public interface OnInputListener {
		void onInput(String text);
	}

	/**
	 * All three aliases do the same thing: each calls the three-argument bindSearch, which
	 * installs no text watcher.
	 */
	public static void setOnScanListener(Activity activity, ClearEditText editText, OnResultListener listener) { bindSearch(activity, editText, listener); }
	public static void setOnSearchListener(Activity activity, ClearEditText editText, OnResultListener listener) { bindSearch(activity, editText, listener); }
	public static void setOnEnterListener(Activity activity, ClearEditText editText, OnResultListener listener) { bindSearch(activity, editText, listener); }
	public static void bindSearch(Activity activity, ClearEditText editText, OnResultListener listener, OnTextChangeListener watcher) { bindSearchWithWatcher(activity, editText, listener, watcher); }

	/**
	 * listener is called without a null check, so it must not be null; bindSearch delivers only
	 * non-empty, filtered Enter text to it.
	 */
	public static void bindEnterListener(Activity activity, ClearEditText editText, final EnterListener listener) {
		bindSearch(activity, editText, new OnResultListener() {
			@Override
			public void onResult(String text) {
				listener.onEnter(text);
			}
		});
	}

	/**
	 * Same adaptation as bindEnterListener, forwarding each result to onInput.
	 */
	public static void listenInput(Activity activity, ClearEditText editText, final OnInputListener listener) {
		bindSearch(activity, editText, new OnResultListener() {
			@Override
			public void onResult(String text) {
				listener.onInput(text);
			}
		});
	}

	public static void focus(EditText editText) { requestFocusDelayed(editText); }

	/** Shakes the view sideways to point at a field that needs input. */
	public static void shake(View view) {
		if (view == null) return;
		// Moves the view 12 pixels right and back. Five repeats in REVERSE mode make six 60 ms
		// passes, about 360 ms, and the even pass count ends the view where it started.
		TranslateAnimation animation = new TranslateAnimation(0, 12, 0, 0);
		animation.setDuration(60);
		animation.setRepeatCount(5);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}
}
