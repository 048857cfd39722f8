/*
 * One-method contract that takes a file, its open RandomAccessFile, a position, a count, a buffer
 * and an option, and returns a long.
 */
package com.lanravia.simplescrambler;

import java.io.File;
import java.io.RandomAccessFile;

public interface FileScrambler {

    long scrambleChunk(final File file, final RandomAccessFile randomAccessFile, final long position, final int count, final byte[] buffer, final int option);
}
