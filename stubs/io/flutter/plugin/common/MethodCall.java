// Stand-in for the Flutter engine's embedding: a decoded call from the Dart side.
package io.flutter.plugin.common;

public class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }
}
