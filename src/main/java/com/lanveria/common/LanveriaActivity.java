package com.lanveria.common;

import android.app.Activity;
import android.view.Gravity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of every screen: keeps the popups it shows by id (one per id) and tells the app whether a
 * screen is in front.
 */
public class LanveriaActivity extends Activity {

    private final HashMap<Integer, BasePopup> panels = new HashMap<Integer, BasePopup>();

    /** Shows p centred under id, focusable. */
    public void showPanel(int id, BasePopup p) {
        showPanelAt(id, p, Gravity.CENTER, 0, 0, true);
    }

    public void showPanel(int id, BasePopup p, int gravity, int x, int y) {
        showPanelAt(id, p, gravity, x, y, true);
    }

    /** Does nothing while another popup under id is showing. */
    public void showPanelAt(int id, BasePopup p, int gravity, int x, int y, boolean focus) {
        BasePopup old = panels.get(id);
        if (old != null && old.getPopupWindow() != null && old.getPopupWindow().isShowing()) return;
        panels.put(id, p);
        p.setId(id);
        p.showAt(gravity, x, y, focus);
    }

    public BasePopup getPanel(int id) {
        return panels.get(id);
    }

    public void removePanel(int id) {
        panels.remove(id);
    }

    public void closePanel(int id) {
        BasePopup p = panels.remove(id);
        if (p != null) p.close();
    }

    public void closeAllPanels() {
        for (BasePopup p : new ArrayList<BasePopup>(panels.values())) {
            p.close();
        }
        panels.clear();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LanveriaApp.getInstance().isForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        LanveriaApp.getInstance().isForeground = false;
    }

    @Override
    protected void onDestroy() {
        closeAllPanels();
        super.onDestroy();
    }
}
