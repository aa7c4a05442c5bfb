package com.hc.nativeapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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

    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Taps the menu tile (ERP or WMS grid) with this title. */
    public static void tapTile(Activity home, String title) {
        GridView grid = home.findViewById(R.id.gridView);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View tile = grid.getAdapter().getView(i, null, grid);
            if (title.equals(((TextView) tile.findViewById(R.id.tv_title)).getText().toString())) {
                tile.performClick();
                return;
            }
        }
        fail("no tile " + title);
    }

    /** Waits until from starts a screen of this type (other started intents, e.g. permission requests, pass) and opens it. */
    public static <T extends Activity> T started(Class<T> type, Activity from) {
        Intent[] intent = new Intent[1];
        waitUntil(type.getSimpleName(), () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null
                && intent[0].getComponent() != null && type.getName().equals(intent[0].getComponent().getClassName()));
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** Waits for the choice dialog with this message, picks the label and returns all labels offered. */
    public static List<String> choose(String message, String label) {
        waitUntil(message, () -> ShadowDialog.getLatestDialog() instanceof SingleChoiceDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.messageText)).getText().toString()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.choiceList);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) labels.add(String.valueOf(list.getAdapter().getItem(i)));
        int at = labels.indexOf(label);
        list.performItemClick(null, at, at);
        return labels;
    }

    /** Lets the main looper's clock run on, for what screens post with a delay (their set-up, auto-submits). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** A scan into the field: its text, then the scanner's enter key. */
    public static void scan(Activity screen, int fieldId, String text) {
        EditText field = screen.findViewById(fieldId);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Waits for this toast (the app's messages and refusals), then forgets it so the next one can be told apart. */
    public static void toast(String text) {
        try {
            waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + ", saw " + ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /** Waits for the confirm dialog with this message and taps its confirm button. */
    public static void confirm(String message) {
        androidx.appcompat.app.AlertDialog[] shown = new androidx.appcompat.app.AlertDialog[1];
        waitUntil("dialog " + message, () -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
                if (text != null && message.equals(text.getText().toString())) shown[0] = (androidx.appcompat.app.AlertDialog) dialog;
            }
            return shown[0] != null;
        });
        shown[0].getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the segment at this index, as a finger lifted there does. */
    public static void segment(Activity screen, int viewId, int index) {
        SegmentControlView view = screen.findViewById(viewId);
        float x = view.getWidth() * (index + 0.5f) / view.getCount();
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Hands what the finished child screen set as its result back to the screen that started it. */
    public static void returnTo(Activity parent, Activity child) {
        waitUntil("the child screen to finish", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }
}
