package com.lanravia.simplescrambler.codec;

import com.lanravia.simplescrambler.ScrambledBlock;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.List;

public abstract class  DirectionalScrambler implements Serializable {
    private static final long serialVersionUID = -7223023674779267242L;
    Range range;
    private int priority;
    private int flags;

    /**
     * @return The Start offset of this scrambler
     */
    public long getStart() {
        return range.getStart();
    }

    /**
     * @return The Length of this scrambler
     */
    public long getLength() {
        return range.getLength();
    }

    private void setRange(Range range) {
        this.range = range;
    }

    public long getEnd() {
        return range.getStart() + range.getLength();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void read(DataInputStream is) throws IOException {
        long start = is.readLong();
        long length = is.readLong();
        int priority = is.readInt();
        int flags = is.readInt();

        setRange(new Range(start, length));
        setPriority(priority);
        setFlags(flags);
    }


    /**
     * @param sampleReader The source of the scrambled data
     * @param blocks The list to which the read block is added
     * @param seek The position of the Random access file from which to read
     * @return The length of the block read
     */
    public abstract long readBlock(RandomAccessFile sampleReader, List<ScrambledBlock> blocks, long seek) throws Exception;
}
