package com.bralevan.merclock.bean;

/**
 * Event posted when the safety box folders change: the tab type (1 pictures, 2 videos) and the
 * folder id it concerns, or null when none.
 */
public class EventRefreshBean {
    private final int type;
    private final Long id;

    public EventRefreshBean(int type, Long id) {
        this.type = type;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public Long getId() {
        return id;
    }
}
