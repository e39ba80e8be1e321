/*
 * Declares a single callback method, onComplete, that takes no argument and returns nothing.
 */
package com.pribezo.bappp.Data;

public interface myCallback {
    void onComplete();
}
