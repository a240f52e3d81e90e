/*
 * Single-method callback interface: onDismiss takes no arguments and returns nothing.
 */
package com.nlbn.ads.util;

public interface OnDismissListener {
    void onDismiss();
}
