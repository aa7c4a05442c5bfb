/*
 * Helpers that let Robolectric tests wait for background work and act on screens only as a user
 * could. waitUntil is the core: started, answer, choose, enter, toast and returnTo all poll their
 * condition through it while the main looper's clock advances. Every tap goes through reach, which
 * fails for a view that is hidden, sizeless or outside the window. row lays out a list so the row
 * at a position exists before it is tapped. Dialogs are found among ShadowDialog's shown dialogs
 * by message or contained text, with the last match winning.
 */
package com.hc.nativeapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hc.nativeapp.common.view.customview.SegmentControlView;
import com.hc.nativeapp.common.widget.SingleChoiceDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Waits for work that the app hands to background threads and back to the main looper (its HTTP calls), and
 * walks the screens as a user does: menu tiles, started screens, choice dialogs (the logins: app.hcpda.LoggedIn).
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Lets the main looper's clock run on (screens post their set-up and confirms with delays) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // Allows thirty seconds of real time. Each turn advances the looper clock by 20 ms, then
        // sleeps 20 ms so background threads can post their results.
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            // The condition is checked only after an idle, so even one that is already true costs
            // one turn.
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout, the failure names the latest toast and the message of each showing dialog.
        StringBuilder shown = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView message = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (message != null) shown.append(" [").append(message.getText()).append("]");
        }
        fail("timed out waiting for " + what + " (latest toast: " + ShadowToast.getTextOfLatestToast() + "; dialogs:" + shown + ")");
    }

    /** Taps the menu tile (ERP or WMS grid) with this title. */
    public static void tapTile(Activity home, String title) {
        // Reaches each tile in turn through row and compares titles exactly; the first match is
        // tapped, and the test fails if none matches.
        GridView grid = home.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = row(grid, i);
            if (title.equals(((TextView) tile.findViewById(R.id.tv_title)).getText().toString())) {
                tap(tile);
                return;
            }
        }
        fail("no tile " + title);
    }

    /** A scan into the field: its text, then the scanner's enter key. */
    public static void scan(EditText field, String text) {
        field.setText(text);
        // The done action plays the scanner's enter key and reaches the field's editor listener.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the segment at index, as a finger does: through the window, at the segment's place. */
    public static void tapSegment(SegmentControlView segments, int index) {
        reach(segments);
        int[] at = new int[2];
        segments.getLocationInWindow(at);
        // Aims at the centre of segment index, assuming equal widths. With width 300, count 3 and
        // index 1: x = left + 300 × 1.5 / 3 = left + 150, the middle of the second segment.
        float x = at[0] + segments.getWidth() * (index + 0.5f) / segments.getCount(), y = at[1] + segments.getHeight() / 2f;
        View window = segments.getRootView();
        // Down and up are sent through the root view, so the control gets the touch as if from the
        // window rather than by a direct call.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails unless a user can tap the view: shown, laid out with a size and inside its window, after its ScrollView
     * (or list, see row) is scrolled to it as a user would.
     */
    public static View reach(View view) {
        // Idles first, so pending layout and visibility changes apply before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        if (!view.isShown()) fail(describe(view) + " is not shown");
        // Asks the parents to scroll the whole view into sight at once, as a user scrolling to it
        // would.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        android.graphics.Rect seen = new android.graphics.Rect();
        // A view passes only with a positive size and a non-empty part visible in the window.
        if (view.getWidth() <= 0 || view.getHeight() <= 0 || !view.getGlobalVisibleRect(seen) || seen.isEmpty())
            fail(describe(view) + " has no place inside the window (" + view.getWidth() + "x" + view.getHeight() + ")");
        return view;
    }

    private static String describe(View view) {
        // Views with no id get an empty name; a TextView adds its text so failures can identify
        // it.
        String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + " " + id + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "");
    }

    /** Waits for the shown alert with this message and presses the button (DialogInterface.BUTTON_POSITIVE, ...). */
    public static void answer(String message, int button) {
        // The one-element array lets the lambda keep its match; when several dialogs match, the
        // last in the shown list wins, and it must be an AlertDialog.
        AlertDialog[] shown = new AlertDialog[1];
        waitUntil("dialog " + message, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                if (text != null && message.equals(text.getText().toString())) shown[0] = (AlertDialog) dialog;
            }
            return shown[0] != null;
        });
        tap(shown[0].getButton(button));
    }

    /** Waits until from starts a screen of this type (other started intents, e.g. permission requests, pass), opens it and lets its delayed set-up run. */
    public static <T extends Activity> T started(Class<T> type, Activity from) {
        // Each getNextStartedActivity call removes the intent it returns, so intents for other
        // screens seen while waiting are dropped, not kept.
        Intent[] intent = new Intent[1];
        waitUntil(type.getSimpleName(), () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null
                && intent[0].getComponent() != null && type.getName().equals(intent[0].getComponent().getClassName()));
        // Builds the screen from the exact intent, so its extras arrive, then gives the delayed
        // set-up 200 ms of looper time.
        T screen = Robolectric.buildActivity(type, intent[0]).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return screen;
    }


    /** Waits for the choice dialog with this message, picks the label and returns all labels offered. */
    public static List<String> choose(String message, String label) {
        // Accepts only a showing SingleChoiceDialog whose message text equals this one exactly.
        waitUntil(message, () -> ShadowDialog.getLatestDialog() instanceof SingleChoiceDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageText)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.choiceList);
        List<String> labels = new ArrayList<>();
        // Labels are the adapter items as strings, in list order.
        for (int i = 0; i < list.getAdapter().getCount(); i++) labels.add(String.valueOf(list.getAdapter().getItem(i)));
        // A label that is not offered gives -1, and row then fails because no row shows.
        int at = labels.indexOf(label);
        list.performItemClick(reach(row(list, at)), at, at);
        return labels;
    }

    /**
     * Waits for the shown dialog with a text containing this one (its title, message or a line), taps its view
     * labelled button and returns the dialog's title and message.
     */
    public static String answer(String text, String button) {
        Dialog[] dialog = new Dialog[1];
        waitUntil("dialog " + text + " with " + button, () -> (dialog[0] = dialog(text, button)) != null);
        // Title and message views are optional; a missing one contributes nothing.
        TextView title = dialog[0].findViewById(R.id.alertTitle), message = dialog[0].findViewById(android.R.id.message);
        // For example, title A and message B give "A", a newline, then "B"; with no title, just
        // "B".
        String shown = (title == null ? "" : title.getText() + "\n") + (message == null ? "" : message.getText());
        // The button is found by its exact label anywhere in the dialog's window, not by a button
        // constant.
        tap(find(dialog[0].getWindow().getDecorView(), button));
        return shown;
    }

    /** The latest shown dialog with a text containing this one, or null. */
    public static Dialog dialog(String text) {
        return dialog(text, null);
    }

    /** The latest shown dialog with a text containing this one and (unless null) a view labelled button, or null. */
    private static Dialog dialog(String text, String button) {
        // Every shown dialog is checked and the last match is kept, so the latest dialog wins. The
        // text matches by containment, the button label exactly.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View root = dialog.getWindow().getDecorView();
            if (dialog.isShowing() && find(root, text, false) != null && (button == null || find(root, button) != null)) found = dialog;
        }
        return found;
    }

    /** Taps the item with this title in the menu that pops up last (ActionMenu). */
    public static void tapMenu(String title) {
        // The latest popup window shown by the application holds the action menu's items.
        tapText(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), title);
    }

    /** Taps what shows this text under root (the text or the item around it that takes taps). */
    public static void tapText(View root, String text) {
        // The match may be a label inside an item, so the walk climbs to the nearest ancestor with
        // a click listener, whose handler the tap reaches.
        View item = find(root, text);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        tap(item);
    }

    /** The shown view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        return find(root, text, true);
    }

    private static View find(View root, String text, boolean exact) {
        // An invisible or gone view hides its whole subtree from the search.
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && (exact ? text.equals(((TextView) root).getText().toString())
                : ((TextView) root).getText().toString().contains(text))) return root;
        // Depth-first in child order, so the first match in layout order is returned.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text, exact);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the main looper's clock run on, for what screens post with a delay (their set-up, auto-submits). */
    public static void idleFor(long millis) {
        // Runs the tasks due within this much looper time, with no real wait.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** A scan into the screen's field with this id. */
    public static void scan(Activity screen, int fieldId, String text) {
        scan((EditText) screen.findViewById(fieldId), text);
    }

    /** Waits for this toast (the app's messages and refusals), then forgets it so the next one can be told apart. */
    public static void toast(String text) {
        try {
            waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            // The timeout message gains the toast last seen.
            throw new AssertionError(e.getMessage() + ", saw " + ShadowToast.getTextOfLatestToast());
        }
        // The reset means a later wait for the same text needs a new toast.
        ShadowToast.reset();
    }

    /** Waits for the confirm dialog with this message and taps its confirm button. */
    public static void confirm(String message) {
        answer(message, DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps the segment at this index of the screen's segment control with this id. */
    public static void segment(Activity screen, int viewId, int index) {
        tapSegment(screen.findViewById(viewId), index);
    }

    /** Hands what the finished child screen set as its result back to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        // The child must be finishing first; its result code and intent then go to the parent,
        // with the child's own intent as the request.
        waitUntil("the child screen to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Types text into the input dialog with this title and taps its button. */
    public static void enter(String title, String text, String button) {
        // Waits for a dialog containing the title, types into its et_input field, then taps the
        // button with this label.
        waitUntil(title, () -> dialog(title) != null);
        ((EditText) dialog(title).findViewById(R.id.et_input)).setText(text);
        answer(title, button);
    }

    /** Taps the view with this id on the screen (the looper then runs, as between a user's taps). */
    public static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** A finger lifted on the view (fields that react to touch rather than click). */
    public static void touch(View view) {
        // Sends only an ACTION_UP at the view's origin, for fields that react on release; reach
        // must pass first.
        reach(view).dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at the position as it shows, the list scrolled to it (its controls act on that item). */
    public static View row(android.widget.AbsListView list, int position) {
        reach(list);
        // Selects the position, then measures and lays out at the list's current size, so the rows
        // for it are created immediately.
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        // Children hold only the visible rows: with first visible position 3, position 5 is child
        // 2.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) fail("row " + position + " of " + describe(list) + " does not show");
        return row;
    }


    /** A tap on the view, and what it posts (a bound button takes the next tap only after that). */
    public static void tap(View view) {
        // Idling after the click runs what the click posted before the next tap.
        reach(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the input field of the showing input dialog and taps the dialog's button with this id. */
    public static void enter(String text, int button) {
        // Acts on the latest dialog, which must have an et_input field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        tap(dialog.findViewById(button));
    }

    /** A tap on the list's row at the position, the list scrolled to it (the list's item click). */
    public static void tapRow(android.widget.AbsListView list, int position) {
        // Passes the adapter's own item id, so listeners that use ids receive the real one.
        list.performItemClick(reach(row(list, position)), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
