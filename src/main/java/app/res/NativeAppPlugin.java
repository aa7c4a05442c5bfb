/*
 * Bridges a Flutter method channel named "nativeapp" to a native Android login screen. Attaching
 * to an engine registers this object as the channel handler, keeps the application context and
 * runs AppInitializer. The activity callbacks record the hosting activity. A "runPda" call starts
 * LoginActivity in a cleared new task, through that activity when one is recorded and through the
 * application context otherwise.
 */
package app.res;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.hc.nativeapp.app.hcpda.LoginActivity;

import app.core.AppInitializer;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/** Flutter plugin on the "nativeapp" channel that opens the native PDA login screen. */
public class NativeAppPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

  private MethodChannel channel;

  private Context mContext;
  private Activity mActivity;

  /**
   * Starting through the activity allows overridePendingTransition(0,0) to suppress the switch
   * animation. The context fallback works because the intent always carries
   * FLAG_ACTIVITY_NEW_TASK, which a non-activity context needs.
   */
  private void launchIntent(Intent intent) {
    if (mActivity!=null){
      mActivity.startActivity(intent);
      mActivity.overridePendingTransition(0,0);
    }else{
      mContext.startActivity(intent);
    }

  }

  @Override
  public void onAttachedToActivity(ActivityPluginBinding binding) {
    mActivity = binding.getActivity();
  }

  @Override
  public void onDetachedFromActivityForConfigChanges() {

  }

  @Override
  public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    // A reattach after a configuration change stores the recreated activity through the same path.
    onAttachedToActivity(binding);
  }

  @Override
  public void onDetachedFromActivity() {

  }

  @Override
  public void onAttachedToEngine(FlutterPluginBinding flutterPluginBinding) {
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "nativeapp");
    channel.setMethodCallHandler(this);

    mContext = flutterPluginBinding.getApplicationContext();

    // Runs on every engine attach, not only the first.
    AppInitializer.getInstance().init(mContext);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("runPda")) {
      Intent intent = new Intent(mContext, LoginActivity.class);
      // CLEAR_TASK with NEW_TASK empties the target task, so LoginActivity becomes its root.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      launchIntent(intent);
      // Replies as soon as the start is requested, without waiting for login.
      result.success(null);

    } else {
      // Flutter reports any other method name as a missing plugin implementation.
      result.notImplemented();
    }
  }

  @Override
  public void onDetachedFromEngine(FlutterPluginBinding binding) {
    // Unregistering stops calls from reaching this handler after detach.
    channel.setMethodCallHandler(null);
  }
}
