// Stand-in for the Flutter engine's view: hands a Dart call to its channel's handler.
package io.flutter.view;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class FlutterView {
  public final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();

  public void send(String channel, MethodCall call, MethodChannel.Result result) {
    handlers.get(channel).onMethodCall(call, result);
  }
}
