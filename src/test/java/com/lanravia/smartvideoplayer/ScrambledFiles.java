package com.lanravia.smartvideoplayer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Writes a version 3 .scbd file (4-byte version, 4-byte body size, 28-byte entries, blocks in entry order). */
public class ScrambledFiles {

    /** Three blocks of types 1 (reversed), 8 (reversed) and 4 (halves swapped), listed as 2, 0, 1. */
    public static File write(File file, byte[] plain) throws IOException {
        int a = plain.length * 3 / 10, b = plain.length / 4;
        int[][] blocks = {{0, a, 1}, {a, b, 8}, {a + b, plain.length - a - b, 4}};
        ByteArrayOutputStream body = new ByteArrayOutputStream(), data = new ByteArrayOutputStream();
        DataOutputStream entries = new DataOutputStream(body);
        for (int index : new int[]{2, 0, 1}) {
            int[] block = blocks[index];
            entries.writeInt(block[2]);
            entries.writeLong(block[0]);
            entries.writeLong(block[1]);
            entries.writeInt(index); // priority: the plain order
            entries.writeInt(0);
            int n = block[1];
            for (int i = 0; i < n; i++)
                data.write(plain[block[0] + (block[2] == 4 ? (i + n / 2) % n : n - 1 - i)]);
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(3);
            out.writeInt(body.size());
            body.writeTo(out);
            data.writeTo(out);
        }
        return file;
    }
}
