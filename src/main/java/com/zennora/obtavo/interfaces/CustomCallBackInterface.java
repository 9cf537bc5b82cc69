package com.zennora.obtavo.interfaces;

/**
 * Implemented by the activity that hosts HomeFragment; the fragment keeps it as its callback.
 */
public interface CustomCallBackInterface {
}
