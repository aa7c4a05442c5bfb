package com.hc.nativeapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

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

    /** Waits (the main looper's clock going on with the time waited) until the condition holds. */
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

    /** Waits for the shown dialog that shows this text (title, message or a line) and taps its button with this label. */
    public static void answer(String text, String button) {
        Dialog[] dialog = new Dialog[1];
        waitUntil(text, () -> (dialog[0] = dialog(text)) != null);
        View tap = find(dialog[0].getWindow().getDecorView(), button);
        if (tap == null) fail("no button " + button + " with " + text);
        tap.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog that shows this text (or a text starting with it), or null. */
    public static Dialog dialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text, false) != null) return dialog;
        }
        return null;
    }

    /** Taps the item with this title in the menu that pops up last (ActionMenu). */
    public static void tapMenu(String title) {
        tapText(shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), title);
    }

    /** Taps what shows this text under root (the text or the item around it that takes taps). */
    public static void tapText(View root, String text) {
        View item = find(root, text);
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown view under root showing exactly this text, or null. */
    public static View find(View root, String text) {
        return find(root, text, true);
    }

    private static View find(View root, String text, boolean exact) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && (exact ? text.equals(((TextView) root).getText().toString())
                : ((TextView) root).getText().toString().startsWith(text))) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text, exact);
            if (found != null) return found;
        }
        return null;
    }

    /** A scan into this field: the code, then the scanner's enter key. */
    public static void scan(EditText field, String code) {
        field.setText(code);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the input dialog with this title and taps its button. */
    public static void enter(String title, String text, String button) {
        waitUntil(title, () -> dialog(title) != null);
        ((EditText) dialog(title).findViewById(R.id.et_input)).setText(text);
        answer(title, button);
    }

    /** Taps the view with this id on the screen (the looper then runs, as between a user's taps). */
    public static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
