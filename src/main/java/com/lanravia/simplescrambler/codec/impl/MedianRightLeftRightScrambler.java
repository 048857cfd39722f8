package com.lanravia.simplescrambler.codec.impl;

import com.lanravia.simplescrambler.ScrambledBlock;
import com.lanravia.simplescrambler.codec.DirectionalScrambler;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * Block Length= 8
 * block ->[0,1,2,3,4,5,6,7]
 * right_pivot = (int)8/2 = 4 -> block[4,5,6,7]
 * <p>
 * left_pivot = (int)8/2 = 4 -> block[0,1,2,3]
 * Read right pivot first then left pivot:
 * [4,5,6,7, 0,1,2,3]
 * <p>
 * if block length is odd then take an extra from the midpoint
 * Block Length = 7
 * block -> [0,1,2,3,4,5,6]
 * bottom_pivot = (int)(7/2f) = 3 + 1 = 4 -> start: 4, block[4,5,6]
 * top_pivot -> start:0  block[0,1,2,3]
 * read bottom then top
 * [4,5,6, 0,1,2,3]
 * </p>
 */
public class MedianRightLeftRightScrambler extends DirectionalScrambler implements Serializable {
    private static final long serialVersionUID = 4639632159693787428L;

    @Override
    public long readBlock(RandomAccessFile sampleReader, List<ScrambledBlock> blocks, long seek) throws IOException {
        byte[] mixedData = new byte[(int) (getLength())];
        if (mixedData.length == 1) {
            sampleReader.seek(seek);
            byte b = sampleReader.readByte();
            mixedData[0] = b;
        } else if (mixedData.length % 2 == 0) {
            int chunkLength = (int) (mixedData.length / 2f);
            sampleReader.seek(seek + chunkLength);
            byte[] dataBuffer = new byte[chunkLength];
            sampleReader.read(dataBuffer);
            System.arraycopy(dataBuffer, 0, mixedData, 0, dataBuffer.length);


            sampleReader.seek(seek);
            sampleReader.read(dataBuffer);
            System.arraycopy(dataBuffer, 0, mixedData, chunkLength, dataBuffer.length);
        } else {
            int chunkLength = (int) (mixedData.length / 2f) + 1;
            sampleReader.seek(seek + chunkLength);
            byte[] dataBuffer = new byte[chunkLength];
            sampleReader.read(dataBuffer, 0, dataBuffer.length - 1);
            System.arraycopy(dataBuffer, 0, mixedData, 0, dataBuffer.length - 1);


            sampleReader.seek(seek);
            sampleReader.read(dataBuffer);
            System.arraycopy(dataBuffer, 0, mixedData, chunkLength - 1, dataBuffer.length);
        }
        blocks.add(new ScrambledBlock(mixedData, getPriority()));
        return mixedData.length;
    }
}
