/*
 * Attaches NativeAppPlugin to a binding that records each channel handler it registers in a map,
 * then calls the nativeapp channel directly. runPda must start the login screen in a fresh task,
 * and a method the plugin does not answer must report notImplemented.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.hc.nativeapp.app.hcpda.LoginActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

@RunWith(RobolectricTestRunner.class)
public class NativeAppPluginTest {

    /** The test is the Flutter host: it attaches the plugin to its engine and activity, then calls the channel. */
    @Test
    public void runPdaOnTheNativeappChannelStartsLogin() {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, MethodChannel.MethodCallHandler> channels = new HashMap<>();
        NativeAppPlugin plugin = new NativeAppPlugin();
        // The binding's second argument receives each channel name and its handler, so the map
        // ends up keyed by channel name.
        plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(app, channels::put));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The activity binding is a lambda returning the host, so Robolectric records the intents
        // started from it.
        plugin.onAttachedToActivity(() -> host);
        // A one-slot array lets the anonymous Result set a flag that the test reads afterwards.
        boolean[] notImplemented = {false};
        MethodChannel.Result result = new MethodChannel.Result() {
            public void success(Object r) { }
            public void error(String c, String m, Object d) { }
            public void notImplemented() { notImplemented[0] = true; }
        };

        channels.get("nativeapp").onMethodCall(new MethodCall("runPda", null), result);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        // Exactly these two flags are expected: the login screen starts a new task and clears the
        // old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, started.getFlags());
        channels.get("nativeapp").onMethodCall(new MethodCall("openErp", null), result);
        assertTrue(notImplemented[0]);
    }
}
