// Stand-in for the Flutter embedding (io.flutter), which cannot be had here: the host side of the
// channels. In the stand-in a channel's handler is handed to the messenger as an object (no byte
// encoding); a host (e.g. a test) keeps it and delivers MethodCalls to it.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** The channel named {@code channel} now answers through {@code handler}; null removes it. */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
