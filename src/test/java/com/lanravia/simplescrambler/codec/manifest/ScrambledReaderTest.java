package com.lanravia.simplescrambler.codec.manifest;

import com.lanravia.simplescrambler.codec.DirectionalScrambler;
import com.lanravia.simplescrambler.codec.impl.LeftScrambler;
import com.lanravia.simplescrambler.codec.impl.MedianRightLeftLeftScrambler;
import com.lanravia.simplescrambler.codec.impl.MedianRightLeftRightScrambler;
import com.lanravia.simplescrambler.codec.impl.RightScrambler;
import com.lanravia.simplescrambler.reader.ScrambledReader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** Writes .scbd files by the format (version, size, manifest, blocks in manifest order) and reads them back. */
public class ScrambledReaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final byte[] PLAIN = new byte[40];

    static {
        for (int i = 0; i < PLAIN.length; i++) PLAIN[i] = (byte) (i * 7 + 3);
    }

    // Plain blocks {start, length}; the manifest lists them in ORDER with priority = plain index.
    private static final int[][] BLOCKS = {{0, 4}, {4, 7}, {11, 5}, {16, 1}, {17, 8}, {25, 15}};
    private static final int[] ORDER = {3, 0, 4, 1, 5, 2};

    @Test
    public void readsPlainBytesForEveryWindowInEachVersion() throws Exception {
        assertReadsBack(write(1, new int[]{8, 1, 2, 4, 1, 2}));
        assertReadsBack(write(2, new int[]{1, 2, 2, 1, 1, 2}));
        assertReadsBack(write(3, new int[]{4, 8, 1, 2, 4, 8}));
    }

    @Test
    public void refusesBadManifests() throws Exception {
        assertRefused(file(7, new byte[28], new byte[0]), "Unknown Manifest Version");
        // a type version 2 does not know (4 is version 3's)
        assertRefused(write(2, new int[]{1, 2, 4, 1, 1, 2}), "Failed to read manifest.");
        // the size announces more entries than the file holds
        assertRefused(file(2, entry(1, 0, 40, 0), new byte[0], 56), "Failed to read manifest.");
        // a version 1 body that is not a manifest
        assertRefused(file(1, serialize(new Date()), new byte[0]), "Failed to read manifest.");
        assertRefused(new File(tmp.getRoot(), "missing.scbd"), "Scrambled File not found.");
    }

    private void assertReadsBack(File file) throws Exception {
        ScrambledReader reader = ScrambledReader.open(file.getPath());
        try (RandomAccessFile raf = new RandomAccessFile(file, "r")) {
            for (int offset = 0; offset < PLAIN.length; offset++) {
                for (int length = 1; offset + length <= PLAIN.length; length++) {
                    byte[] buffer = new byte[length + 2];
                    long count = reader.scrambleChunk(file, raf, offset, length, buffer, 2);
                    String window = file.getName() + " offset " + offset + " length " + length;
                    assertEquals(window, length, count);
                    assertArrayEquals(window, Arrays.copyOfRange(PLAIN, offset, offset + length),
                            Arrays.copyOfRange(buffer, 2, buffer.length));
                }
            }
        }
    }

    private void assertRefused(File file, String message) {
        try {
            ManifestLoader.load(file);
            fail("loaded " + file);
        } catch (RuntimeException e) {
            assertEquals(message, e.getMessage());
        }
    }

    private File write(int version, int[] types) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        List<DirectionalScrambler> scramblers = new ArrayList<>();
        for (int i = 0; i < ORDER.length; i++) {
            int[] block = BLOCKS[ORDER[i]];
            byte[] entry = entry(types[i], block[0], block[1], ORDER[i]);
            body.write(entry);
            DirectionalScrambler scrambler = types[i] == 1 ? new LeftScrambler() : types[i] == 2 ? new RightScrambler()
                    : types[i] == 4 ? new MedianRightLeftRightScrambler() : new MedianRightLeftLeftScrambler();
            scrambler.read(new DataInputStream(new ByteArrayInputStream(entry, 4, 24)));
            scramblers.add(scrambler);
            data.write(scramble(types[i], Arrays.copyOfRange(PLAIN, block[0], block[0] + block[1])));
        }
        if (version == 1) {
            ScramblerManifestV1 manifest = new ScramblerManifestV1();
            Field field = ScramblerManifest.class.getDeclaredField("scramblers");
            field.setAccessible(true);
            field.set(manifest, scramblers);
            return file(1, serialize(manifest), data.toByteArray());
        }
        return file(version, body.toByteArray(), data.toByteArray());
    }

    /** The stored form of a plain block, which the type's reader turns back. */
    private static byte[] scramble(int type, byte[] plain) {
        int n = plain.length;
        byte[] stored = new byte[n];
        for (int i = 0; i < n; i++) {
            if (type == 2) stored[i] = plain[i];
            else if (type == 4) stored[i] = plain[(i + n / 2) % n]; // p[n-c..] ++ p[..n-c-1], c = ceil(n/2)
            else stored[i] = plain[n - 1 - i];
        }
        return stored;
    }

    private static byte[] entry(int type, long start, long length, int priority) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(type);
        out.writeLong(start);
        out.writeLong(length);
        out.writeInt(priority);
        out.writeInt(0);
        return bytes.toByteArray();
    }

    private static byte[] serialize(Object object) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return bytes.toByteArray();
    }

    private File file(int version, byte[] body, byte[] data) throws IOException {
        return file(version, body, data, body.length);
    }

    private File file(int version, byte[] body, byte[] data, int size) throws IOException {
        File file = tmp.newFile();
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(version);
            out.writeInt(size);
            out.write(body);
            out.write(data);
        }
        return file;
    }
}
