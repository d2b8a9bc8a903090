/*
 * Declares one method taking a MainActivity; the ActivityC component implements it.
 */
package com.example.wezesha;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
