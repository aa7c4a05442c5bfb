// Stand-in for the Flutter embedding (io.flutter), which cannot be had here: gives a plugin the
// activity it is attached to.
package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

public interface ActivityPluginBinding {
    Activity getActivity();
}
