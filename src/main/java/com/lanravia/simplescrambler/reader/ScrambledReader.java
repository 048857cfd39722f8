/*
 * Entry point for reading scrambled files. open only records the path in a DefaultScrambledReader
 * and does not touch the file.
 */
package com.lanravia.simplescrambler.reader;

import com.lanravia.simplescrambler.FileScrambler;

public abstract class ScrambledReader implements FileScrambler {

    public static ScrambledReader open(String inputPath) {
        return new DefaultScrambledReader(inputPath);
    }

}
