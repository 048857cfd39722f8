/*
 * Skeleton for a byte codec: subclasses supply process, which consumes input and writes output
 * into a per-call CodecContext, and isInAlphabet. decode runs process over the whole input, then
 * once more with length -1, and copies writePos bytes out of the context buffer. encode sends the
 * UTF-8 bytes of a string down the same path. Buffer space comes from ensureCapacity, and results
 * leave through readResults, which frees the buffer once it is drained.
 */
package com.lanravia.rtmq.connector.model.message.codec;

import java.util.Arrays;

public abstract class BaseEncoder {

    /**
     * Mutable state for a single decode call: writePos counts the bytes written and readPos the
     * bytes already copied out.
     */
    static class CodecContext {
        int intWorkArea;
        long longWorkArea;
        byte[] buffer;
        int writePos;
        int readPos;
        boolean eof;
        int linePos;
        int modulus;

        @Override
        public String toString() {
            return String.format("%s[buffer=%s, currentLinePos=%s, eof=%s, ibitWorkArea=%s, lbitWorkArea=%s, modulus=%s, pos=%s, readPos=%s]",
                    getClass().getSimpleName(),
                    Arrays.toString(buffer),
                    linePos,
                    eof,
                    intWorkArea,
                    longWorkArea,
                    modulus,
                    writePos,
                    readPos);
        }
    }

    @Deprecated
    protected final byte padding;

    /**
     * Set to 61 when the object is built through the four-argument constructor;
     * containsAlphabetOrPad matches it alongside the alphabet bytes.
     */
    final byte padByte;

    BaseEncoder(int inputBlockSize, int outputBlockSize, int lineLength, int separatorLength) {
        this(inputBlockSize, outputBlockSize, lineLength, separatorLength, (byte) 61);
    }

    private BaseEncoder(int inputBlockSize, int outputBlockSize, int lineLength, int separatorLength, byte pad) {
        padding = 61;
        padByte = pad;
    }

    private int available(CodecContext context) {
        return context.buffer != null ? context.writePos - context.readPos : 0;
    }

    private int defaultBufferSize() {
        return 8192;
    }

    /**
     * The first call allocates 8192 bytes and resets both positions. Later calls double the length
     * and copy the old contents, leaving the positions unchanged.
     */
    private byte[] growBuffer(CodecContext context) {
        if (context.buffer == null) {
            context.buffer = new byte[defaultBufferSize()];
            context.writePos = 0;
            context.readPos = 0;
        } else {
            final byte[] grown = new byte[context.buffer.length * 2];
            System.arraycopy(context.buffer, 0, grown, 0, context.buffer.length);
            context.buffer = grown;
        }
        return context.buffer;
    }

    /**
     * Returns the current buffer when writePos + size fits in it; otherwise returns the result of
     * a single growBuffer step.
     */
    byte[] ensureCapacity(final int size, final CodecContext context) {
        if (context.buffer == null || context.buffer.length < context.writePos + size) {
            return growBuffer(context);
        }
        return context.buffer;
    }

    /**
     * Example: with writePos 10, readPos 4 and length 20, it copies 6 bytes, moves readPos to 10
     * and drops the buffer, since everything has been read.
     */
    private void readResults(final byte[] target, final int offset, final int length, final CodecContext context) {
        if (context.buffer != null) {
            final int count = Math.min(available(context), length);
            System.arraycopy(context.buffer, context.readPos, target, offset, count);
            context.readPos += count;
            if (context.readPos >= context.writePos) {
                context.buffer = null;
            }
        }
    }

    abstract void process(final byte[] input, final int offset, final int length, final CodecContext context);

    protected abstract boolean isInAlphabet(final byte value);

    public byte[] encode(final String text) {
        return decode(Utf8Utils.toUtf8Bytes(text));
    }

    public byte[] decode(final byte[] input) {
        // Null or empty input is returned as is, and process is never called.
        if (input == null || input.length == 0) {
            return input;
        }
        // A fresh context for each call keeps decode calls independent of one another.
        final CodecContext context = new CodecContext();
        process(input, 0, input.length, context);
        // a negative length signals the end of input
        process(input, 0, -1, context);
        final byte[] result = new byte[context.writePos];
        readResults(result, 0, result.length, context);
        return result;
    }

    boolean containsAlphabetOrPad(final byte[] input) {
        if (input == null) {
            return false;
        }
        for (final byte value : input) {
            if (padByte == value || isInAlphabet(value)) {
                return true;
            }
        }
        return false;
    }
}
