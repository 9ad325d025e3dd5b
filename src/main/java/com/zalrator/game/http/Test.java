/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalrator.game.http;

public class Test {
}
