/*
 * Reads one stored block kept in plain order. It seeks to the given position, reads getLength()
 * bytes unchanged and adds them with this scrambler's priority to the caller's list. The returned
 * byte count lets the caller step to the next stored block, and failures are rethrown with the
 * seek position.
 */
package com.lanravia.simplescrambler.codec.impl;

import com.lanravia.simplescrambler.ScrambledBlock;
import com.lanravia.simplescrambler.codec.DirectionalScrambler;

import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.List;

public class RightScrambler extends DirectionalScrambler implements Serializable {
    private static final long serialVersionUID = 2265486972356112459L;

    @Override
    public long readBlock(RandomAccessFile sampleReader, List<ScrambledBlock> blocks, long seek) throws Exception {
        try {
            sampleReader.seek(seek);
            byte[] byteBlock = new byte[(int) (getLength())];
            sampleReader.read(byteBlock);
            blocks.add(new ScrambledBlock(byteBlock, getPriority()));
            return byteBlock.length;
        } catch (Exception e) {
            throw new Exception("Error Reading file: seek pos: " + seek + " " + "|Contains: ", e);
        }
    }
}
