/*
 * Declares a single no-argument callback, onCancel, for a cancellation notice.
 */
package com.lanveria.common;

public interface CancelListener {

    public void onCancel();

}
