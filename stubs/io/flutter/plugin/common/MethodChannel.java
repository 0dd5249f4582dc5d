// Stand-in for the Flutter engine's embedding: a named channel on a FlutterView.
package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

public class MethodChannel {
  private final FlutterView messenger;
  private final String name;

  /**
   * Unlike Flutter's, no codec is used, so arguments reach handlers unencoded.
   */
  public MethodChannel(FlutterView messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.handlers.put(name, handler);
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);
    void error(String code, String message, Object details);
    void notImplemented();
  }
}
