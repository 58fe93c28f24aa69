package com.garvebex.pangmaobao.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.PopupWindow;

/**
 * PopupWindow over an activity: takes focus, and a touch outside it or the back key dismisses it.
 */
public class BasePopup extends PopupWindow {

    public BasePopup(Activity activity) {
        super(activity);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is needed for outside touches and the back key to reach the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
