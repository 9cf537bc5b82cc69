/*
 * Pairs an event type with an action, with no setters, for posting on the EventBus by the request
 * classes; toString renders it as "TYPE: ACTION".
 */
package com.zennora.obtavo.core.events;

public class ObtavoEvent {
    private ObtavoEventType type;
    private ObtavoAction action;

    public ObtavoEvent(ObtavoEventType type, ObtavoAction action) {
        this.type = type;
        this.action = action;
    }

    public ObtavoEventType getType() {
        return type;
    }

    public ObtavoAction getAction() {
        return action;
    }

    @Override
    public String toString() {
        return type.toString() + ": " + action.toString();
    }
}
