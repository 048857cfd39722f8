package com.lanravia.simplescrambler;

/**
 * Pairs an array with the priority of the scrambler that read it, held as length: the reader
 * sorts blocks by it and takes the byte count from the array. The array is held, not copied.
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
