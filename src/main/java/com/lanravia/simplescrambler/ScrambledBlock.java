package com.lanravia.simplescrambler;

/**
 * Pairs an array with a length that may be shorter than it. The array is held, not copied.
 */
public class ScrambledBlock {
    byte[] data;
    int length;

    public ScrambledBlock(final byte[] data, final int length) {
        this.data = data;
        this.length = length;
    }

    public byte[] getData() {
        return this.data;
    }

    public int getLength() {
        return this.length;
    }
}
