/*
 * An event for the FullScreenController, with type 0 for close and 2 for download, plus an
 * optional target.
 */
package com.lanravia.smartvideoplayer;

public class PlayerTarget {
    private int type;
    Object target;

    public PlayerTarget(int action) {
        this.type = action;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public int getType() {
        return type;
    }
}
