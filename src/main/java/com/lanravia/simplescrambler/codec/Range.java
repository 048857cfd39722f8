package com.lanravia.simplescrambler.codec;

import java.io.Serializable;

/**
 * A block's place in the plain stream: its start offset and its length.
 */
public class Range implements Serializable {
    private long start;
    private long length;

    public Range(long start, long length) {
        this.start = start;
        this.length = length;
    }

    public long getStart() {
        return start;
    }

    public long getLength() {
        return length;
    }
}
