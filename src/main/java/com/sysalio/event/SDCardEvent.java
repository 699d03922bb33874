package com.sysalio.event;

/**
 * Asks for storage access (type 0) and reports it granted (type 1), on EventBus between the
 * ticket screen and MainActivity.
 */
public class SDCardEvent {

    private final int type;

    public SDCardEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
