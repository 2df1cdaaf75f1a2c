/*
 * Holds one bound view's click entry: the id reported to the listener, and whether a click closes
 * the popup.
 */
package com.lanveria.common;

public class ClickTarget {
    final BasePopup owner;
    public ClickTarget(BasePopup base) {
        owner = base;
    }
    
    public int id;
    public boolean closeOnClick;
}
