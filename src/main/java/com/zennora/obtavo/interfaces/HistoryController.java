package com.zennora.obtavo.interfaces;

import android.view.KeyEvent;

/**
 * A page with its own history that handles the back key before its activity does.
 */
public interface HistoryController {
    boolean onKeyDown(int keyCode, KeyEvent event);
}
