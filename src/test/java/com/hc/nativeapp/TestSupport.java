package com.hc.nativeapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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

    /** A finger lifted on the view (fields that react to touch rather than click). */
    public static void touch(View view) {
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row view the list's adapter makes for the position (its controls act on that item). */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    public static void toast(String text) {
        waitUntil(text, () -> text.equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
    }

    /** Hands the result a finished screen set back to the screen that started it, as the system does. */
    public static void handBack(Activity child, Activity parent) {
        try {
            java.lang.reflect.Method result = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            result.setAccessible(true);
            result.invoke(parent, 0, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the view, and what it posts (a bound button takes the next tap only after that). */
    public static void tap(View view) {
        view.performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the text into the input field of the showing input dialog and taps the dialog's button with this id. */
    public static void enter(String text, int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(text);
        tap(dialog.findViewById(button));
    }

    /** A scanner's read into the field: its text, then the enter key's editor action. */
    public static void scan(EditText field, String code) {
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the showing message dialog whose title or message contains text, taps the button so labelled, returns title and message. */
    public static String answer(String text, String button) {
        String[] shown = new String[1];
        AlertDialog[] dialog = new AlertDialog[1];
        waitUntil("dialog " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (!(d instanceof AlertDialog) || !d.isShowing()) continue;
                TextView title = d.findViewById(R.id.alertTitle), message = d.findViewById(android.R.id.message);
                String all = (title == null ? "" : title.getText() + "\n") + (message == null ? "" : message.getText());
                if (all.contains(text)) {
                    shown[0] = all;
                    dialog[0] = (AlertDialog) d;
                }
            }
            return dialog[0] != null;
        });
        for (int which : new int[]{Dialog.BUTTON_POSITIVE, Dialog.BUTTON_NEUTRAL, Dialog.BUTTON_NEGATIVE}) {
            Button b = dialog[0].getButton(which);
            if (b != null && b.getVisibility() == View.VISIBLE && button.equals(b.getText().toString())) {
                b.performClick();
                Shadows.shadowOf(Looper.getMainLooper()).idle();
                return shown[0];
            }
        }
        fail("no button " + button + " in " + shown[0]);
        return null;
    }
}
