/*
 * Reconstructs the byte range [offset, offset+length) of the unscrambled data from a scrambled
 * file. It loads the manifest once and caches it. It then walks the scramblers in file order while
 * tracking each stored block's file position, starting right after the manifest. Only blocks
 * overlapping the range are read. These are copied into the caller's buffer with the first block
 * trimmed by startCut and the last by endCut, and the number of bytes counted is returned, or -1
 * if there were none.
 */
package com.lanravia.simplescrambler.reader;

import com.lanravia.simplescrambler.ScrambledBlock;
import com.lanravia.simplescrambler.codec.DirectionalScrambler;
import com.lanravia.simplescrambler.codec.manifest.ManifestLoader;
import com.lanravia.simplescrambler.codec.manifest.ScramblerManifest;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p>
 * Reads a range of a scrambled file into a buffer, using the scramblers listed in its manifest.
 * </p>
 */
class DefaultScrambledReader extends ScrambledReader {

    String source;
    /**
     * Cached on first use, so later calls ignore their manifest file argument.
     */
    ScramblerManifest manifest;

    DefaultScrambledReader(String path) {
        this.source = path;
    }

    @Override
    public long scrambleChunk(final File manifestOutputPath, final RandomAccessFile sampleReader, long offset,
            int length, byte[] readableBuffer, int readBufferPos) {
        long scrambledBlockSize = 0;
        // Exclusive end of the requested range. For example, offset 100 and length 50 give endInit
        // 150.
        long endInit = offset + (length);
        // -1 means that no overlapping block has set the cut yet.
        long startCut = -1;
        long endCut = -1;

        try {
            List<ScrambledBlock> scrambledBlocks = new ArrayList<ScrambledBlock>(
                    loadManifest(manifestOutputPath).getScramblers().size());

            // Stored blocks follow the manifest directly, so the first block begins at the
            // manifest size.
            long seek = loadManifest(manifestOutputPath).getSize();
            List<DirectionalScrambler> scramblers = loadManifest(manifestOutputPath).getScramblers();

            for (int i = 0; i < scramblers.size(); i++) {
                DirectionalScrambler scrambler = scramblers.get(i);
                long scrambleStart = scrambler.getStart();
                long scrambleEnd = scrambler.getEnd();
                long scrambleLength = scrambler.getLength();

                // A block entirely outside the range is skipped by moving seek past its stored
                // bytes, since its stored length equals its range length.
                if (scrambleStart >= endInit) {
                    seek = seek + scrambleLength;
                } else if (scrambleEnd <= offset) {
                    seek = seek + scrambleLength;
                } else {
                    // Leading bytes of the first overlapping block that lie before offset. For a
                    // block covering 80 to 120 and offset 100, startCut is 20.
                    if (startCut < 0 && scrambleStart <= offset && offset <= scrambleEnd) {
                        // Cut until offset
                        startCut = offset - scrambleStart;
                    }
                    // Trailing bytes past the range end. For a block ending at 160 and endInit
                    // 150, endCut is 10.
                    if(endCut < 0 && scrambleEnd >= endInit){
                        endCut = scrambleEnd - endInit;
                    }
                    // readBlock returns the bytes it consumed, which moves seek to the next stored
                    // block.
                    seek += scrambler.readBlock(sampleReader, scrambledBlocks, seek);
                }
            }

            // Sorts the scrambled blocks in ascending order of getLength()
            Collections.sort(scrambledBlocks, new Comparator<ScrambledBlock>() {
                @Override
                public int compare(ScrambledBlock c1, ScrambledBlock c2) {
                    if (c1.getLength() > c2.getLength()) {
                        return 1;
                    }
                    return -1;
                }
            });


            for (int i = 0; i < scrambledBlocks.size(); i++) {
                // First Block which needs to be cut from start
                if (i == 0) {
                    // With one block, both cuts can apply. For a block covering 80 to 160 and
                    // range 100 to 150, start is 20, end is 70 and 50 bytes are copied. If neither
                    // cut was set, start and end stay 0 and nothing is copied.
                    if(scrambledBlocks.size() == 1){
                        byte[] blockArray = scrambledBlocks.get(i).getData();
                        int start = 0;
                        int end = 0;

                        if(startCut >= 0 && endCut >= 0){
                            start = (int) startCut;
                            end = (int) (blockArray.length - endCut);
                        }else if(startCut >=0){
                            start = (int) startCut;
                            end = blockArray.length;
                        }else if(endCut >= 0){
                            start = 0;
                            end = (int) (blockArray.length - endCut);
                        }
                        int len = end-start;
                        scrambledBlockSize += len;
                        readBufferPos = copyBytes(readableBuffer, readBufferPos, blockArray, start, len);
                    }else {
                        byte[] blockArray = scrambledBlocks.get(i).getData();
                        // The first of several blocks drops its first startCut bytes and keeps the
                        // rest.
                        scrambledBlockSize += (blockArray.length - startCut);
                        int copiedBytes;
                        copiedBytes = copyBytes(readableBuffer, readBufferPos, blockArray, (int) (startCut),
                                (int) (blockArray.length - startCut));
                        readBufferPos = copiedBytes;
                    }
                }
                // Last Block which needs to be cut from end
                else if (i == scrambledBlocks.size() - 1) {
                    byte[] blockArray = scrambledBlocks.get(i).getData();
                    // A negative endCut means no block reached the range end, so nothing is
                    // trimmed.
                    long lastCut = endCut < 0 ? 0 : endCut;
                    scrambledBlockSize += (blockArray.length - lastCut);
                    int copiedBytes;
                    copiedBytes = copyBytes(readableBuffer, readBufferPos, blockArray, 0,
                            (int) (blockArray.length - lastCut));
                    readBufferPos = copiedBytes;
                } else {
                    scrambledBlockSize += scrambledBlocks.get(i).getData().length;
                    int copiedBytes;
                    copiedBytes = copyBytes(readableBuffer, readBufferPos, scrambledBlocks.get(i).getData(), 0,
                            scrambledBlocks.get(i).getData().length);
                    readBufferPos = copiedBytes;
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // -1 tells the caller that no bytes were produced.
        return scrambledBlockSize == 0 ? -1 : scrambledBlockSize;
    }

    private ScramblerManifest loadManifest(final File manifestOutputPath) {
        if (this.manifest == null) {
            this.manifest = ManifestLoader.load(manifestOutputPath);
        }
        return this.manifest;
    }

    // Copies up to max bytes while the buffer has room; the returned position always advances by max
    private int copyBytes(byte[] readableBuffer, int readBufferPos, byte[] byteBlock, int pos, int max) {
        // For example, with a buffer of length 10, position 8 and max 5, only 2 bytes are written
        // but 13 is returned.
        int writePos = readBufferPos;
        for (int i = 0; writePos < readableBuffer.length && max > i; i++, writePos++) {
            readableBuffer[writePos] = byteBlock[pos + i];
        }
        return readBufferPos + max;
    }


}
