/*
 * Single-method callback that signals completion. It carries no result or error.
 */
package com.facebook.adx.commons;

public interface OnConfigListener {
    void onCompleted();
}
