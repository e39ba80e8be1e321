/*
 * Declares a single callback method, onComplete, that receives one String.
 */
package com.pribezo.bappp.Data;

public interface myReturnCallback {
    void onComplete(String str);
}
