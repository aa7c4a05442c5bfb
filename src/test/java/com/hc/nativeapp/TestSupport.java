package com.hc.nativeapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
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

/**
 * Waits for work that the app hands to background threads and back to the main looper (its HTTP calls), and
 * walks the screens as a user does: menu tiles, started screens, choice dialogs (the logins: app.hcpda.LoggedIn).
 */
public final class TestSupport {
    private TestSupport() {
    }

    /** Lets the main looper's clock run on (screens post their set-up and confirms with delays) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what + " (latest toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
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

    /** Waits until the latest toast says this. */
    public static void toasted(String message) {
        waitUntil(message, () -> message.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** A scan into the field: its text, then the scanner's enter key. */
    public static void scan(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Taps the segment at index, as a finger does. */
    public static void tapSegment(SegmentControlView segments, int index) {
        float x = segments.getWidth() * (index + 0.5f) / segments.getCount();
        segments.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Waits for the alert with this message and presses the button (DialogInterface.BUTTON_POSITIVE, ...). */
    public static void answer(String message, int button) {
        waitUntil(message, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until from starts a screen of this type (other started intents, e.g. permission requests, pass), opens it and lets its delayed set-up run. */
    public static <T extends Activity> T started(Class<T> type, Activity from) {
        Intent[] intent = new Intent[1];
        waitUntil(type.getSimpleName(), () -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null
                && intent[0].getComponent() != null && type.getName().equals(intent[0].getComponent().getClassName()));
        T screen = Robolectric.buildActivity(type, intent[0]).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        return screen;
    }

    /** Hands the finished child's result back to the screen that started it (as Android does on its return). */
    public static void returned(Activity child, Activity parent) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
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
}
