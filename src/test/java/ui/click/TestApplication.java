/*
 * Robolectric builds this Application before every test, and onCreate sets ClickListener's shared
 * static flag back to true before any test code can tap.
 */
package ui.click;

import android.app.Application;

/**
 * The tests' application (robolectric.properties): each test starts with taps enabled, as a freshly started app
 * does. ClickListener's flag is static and its reset is posted to the main looper, which Robolectric clears when a
 * test ends, so a test ending right after a tap would leave the next one's taps ignored.
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ClickListener.clickEnabled = true;
    }
}
