/*
 * Declares one method taking a MyApplication; component SingletonC implements it.
 */
package com.example.wezesha;

public interface MyApplication_GeneratedInjector {
  void injectMyApplication(MyApplication myApplication);
}
