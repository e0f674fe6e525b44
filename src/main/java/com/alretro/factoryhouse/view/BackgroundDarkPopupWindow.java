package com.alretro.factoryhouse.view;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * PopupWindow that dims everything behind it while it is shown. The dim belongs to the popup's
 * own window, so it disappears with the popup on dismiss.
 */
public class BackgroundDarkPopupWindow extends PopupWindow {

    public BackgroundDarkPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        dimBehind();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        dimBehind();
    }

    private void dimBehind() {
        if (!isShowing() || getContentView() == null) return;
        View root = getContentView().getRootView();
        if (!(root.getLayoutParams() instanceof WindowManager.LayoutParams)) return;
        WindowManager.LayoutParams p = (WindowManager.LayoutParams) root.getLayoutParams();
        p.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        p.dimAmount = 0.5f;
        ((WindowManager) root.getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(root, p);
    }
}
