/*
 * Carries one isFirst flag, set when constructed and changeable through setFirst.
 */
package com.bralevan.merclock.bean;

public class EventMsgBean {
    private boolean isFirst;

    public EventMsgBean(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }
}
