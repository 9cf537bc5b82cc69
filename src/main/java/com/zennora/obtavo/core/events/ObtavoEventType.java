/*
 * Which request or ad flow an ObtavoEvent reports on.
 */
package com.zennora.obtavo.core.events;

public enum ObtavoEventType {
    ADS_INITIAL_VIDEO,
    ADS_TIME_EXT_VIDEO,
    ADS_BANDWIDTH_EXT_VIDEO,
    HTTP_AUTH_REQ,
    HTTP_BW_UPGRADE_REQ,
    HTTP_TIME_EXT_REQ,
    NONE
}
