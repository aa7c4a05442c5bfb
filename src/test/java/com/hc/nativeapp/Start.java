/*
 * Launches the app as the launcher would and prints the resulting screen as text, run as a
 * Robolectric test method. It starts the servers, finds the launcher activity declared in the
 * manifest, builds it with the launcher intent, idles a second, then walks the window's view tree
 * with print.
 */
package com.hc.nativeapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIns;

/**
 * The program's start (README "Start"), not a test: starts the stand-in servers, resolves the manifest's launcher
 * activity through the PackageManager, launches it with the launcher intent and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        System.out.println("Stand-in servers (licence, ERP, WMS): " + StandIns.startAll());
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Takes the first activity in this package that matches MAIN and LAUNCHER; if none
        // matches, get(0) throws.
        ActivityInfo info = context.getPackageManager().queryIntentActivities(launcher, 0).get(0).activityInfo;
        launcher.setClassName(info.packageName, info.name);
        // The class is loaded by the manifest name through reflection, hence the unchecked cast.
        Activity screen = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name), launcher).setup().get();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("Launcher screen: " + info.name);
        print(screen.getWindow().getDecorView());
    }

    /**
     * Depth-first walk that skips any view not shown, along with its children. A tab layout prints
     * its tab labels instead of its children, a field prints its text and hint, and a non-empty
     * text prints as a button when clickable.
     */
    private static void print(View view) {
        if (!view.isShown()) return;
        // Views without a positive id print an empty name, since only those ids are looked up as
        // resource entries.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        if (view instanceof TabLayout) {
            TabLayout tabs = (TabLayout) view;
            for (int i = 0; i < tabs.getTabCount(); i++) System.out.println("  tab    " + tabs.getTabAt(i).getText());
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  field  " + id + ": " + ((EditText) view).getText() + " (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println((view.isClickable() ? "  button " : "  text   ") + id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
