/*
 * Declares an empty final class with no members or behavior.
 */
package com.example.wezesha;

public final class MyApplication_ComponentTreeDeps {
}
