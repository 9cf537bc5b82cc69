/*
 * Outcome kinds that an ObtavoEvent carries alongside its event type.
 */
package com.zennora.obtavo.core.events;

public enum ObtavoAction {
    ADS_COMPLETED,
    ADS_FAILED,
    ADS_LOADED,
    HTTP_SUCCESS,
    HTTP_FAILED,
    PUSH_NOTIFICATION,
    NONE,
    SCHEDULE_NOTIFICATION
}
