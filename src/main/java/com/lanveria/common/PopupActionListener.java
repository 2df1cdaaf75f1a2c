/*
 * Receives BasePopup's popupId and the clicked ClickTarget's id.
 */
package com.lanveria.common;

public interface PopupActionListener {
    public void onAction(int popupId, int objectId);
}
