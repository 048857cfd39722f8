/*
 * Loads the manifest at the head of a scrambled file. load reads a leading version int and
 * dispatches on it. Version 1 holds a length-prefixed Java-serialized ScramblerManifestV1.
 * Versions 2 and 3 hold a byte count followed by fixed-size binary records, each describing one
 * scrambler. Every path sets the manifest size to the byte offset where scrambled data begins,
 * which is the payload plus the 8 bytes of the two leading ints. Read and format failures surface
 * as RuntimeException.
 */
package com.lanravia.simplescrambler.codec.manifest;

import com.lanravia.simplescrambler.codec.DirectionalScrambler;
import com.lanravia.simplescrambler.codec.impl.LeftScrambler;
import com.lanravia.simplescrambler.codec.impl.MedianRightLeftLeftScrambler;
import com.lanravia.simplescrambler.codec.impl.MedianRightLeftRightScrambler;
import com.lanravia.simplescrambler.codec.impl.RightScrambler;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ManifestLoader {

    /**
     * Class names that deserialize accepts while reading a version 1 stream. A class outside this
     * set stops deserialization, so any new serializable manifest or scrambler type must be added
     * here.
     */
    private static final Set<String> MANIFEST_CLASSES = new HashSet<String>(Arrays.asList(
            ScramblerManifestV1.class.getName(),
            ScramblerManifest.class.getName(),
            DirectionalScrambler.class.getName(),
            LeftScrambler.class.getName(),
            RightScrambler.class.getName(),
            MedianRightLeftRightScrambler.class.getName(),
            MedianRightLeftLeftScrambler.class.getName(),
            "com.lanravia.simplescrambler.codec.Range",
            ArrayList.class.getName()));

    public static ScramblerManifest load(File manifestOutputPath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(manifestOutputPath);
            DataInputStream is = new DataInputStream(fis);
            ScrambleManifestVersion version = readVersion(is);
            // VERSION_UNKNOWN comes from either an unrecognised code or a failed read, and it
            // reaches the default branch and is rejected.
            switch (version) {
                case VERSION_1:
                    return readV1(is);
                case VERSION_2:
                    return readV2(is);
                case VERSION_3:
                    return readV3(is);
                default:
                    throw new RuntimeException("Unknown Manifest Version");
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw new RuntimeException("Scrambled File not found.");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("Failed to read manifest.");
        } finally {
            // Closing here runs on every path, including after readV1, readV2 and readV3 have
            // already closed the wrapping stream.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * size counts only the record bytes after the version and size ints. Each record is a type int
     * followed by the 24 bytes that DirectionalScrambler.read consumes. Type codes 1 and 2 give
     * left and right scramblers, and 4 and 8 give the two median variants.
     */
    private static ScramblerManifest readV3(DataInputStream is) throws IOException {
        int size = is.readInt();
        List<DirectionalScrambler> readScramblers = new ArrayList<DirectionalScrambler>();
        int sizeLeft = size;
        while (sizeLeft > 0) {
            int type = is.readInt();
            switch (type) {
                case 1:
                    LeftScrambler leftScrambler = new LeftScrambler();
                    leftScrambler.read(is);
                    readScramblers.add(leftScrambler);
                    // 28 bytes per record: type int 4, start long 8, length long 8, priority int
                    // 4, flags int 4. A size of 56 therefore yields two records.
                    sizeLeft -= 28;
                    break;

                case 2:
                    RightScrambler rightScrambler = new RightScrambler();
                    rightScrambler.read(is);
                    readScramblers.add(rightScrambler);
                    sizeLeft -= 28;
                    break;

                case 4: // MEDIAN RIGHT LEFT RIGHT
                    MedianRightLeftRightScrambler scrambler = new MedianRightLeftRightScrambler();
                    scrambler.read(is);
                    readScramblers.add(scrambler);
                    sizeLeft -= 28;
                    break;
                case 8: // MEDIAN RIGHT LEFT LEFT
                    MedianRightLeftLeftScrambler scrambler2 = new MedianRightLeftLeftScrambler();
                    scrambler2.read(is);
                    readScramblers.add(scrambler2);
                    sizeLeft -= 28;
                    break;
                default:
                    break;
            }
        }
        is.close();
        // The copy is sorted, so readScramblers keeps file order, which the reader needs to walk
        // stored blocks. The comparator returns 1 when c1 has the lower priority, which puts
        // higher priorities first.
        List<DirectionalScrambler> rightArrangedScrambler = new ArrayList<DirectionalScrambler>(readScramblers);
        Collections.sort(rightArrangedScrambler, new Comparator<DirectionalScrambler>() {
            @Override
            public int compare(DirectionalScrambler c1, DirectionalScrambler c2) {
                if (c1.getPriority() < c2.getPriority()) {
                    return 1;
                }
                return -1;
            }
        });

        ScramblerManifestV2 manifest = new ScramblerManifestV2(readScramblers, rightArrangedScrambler);
        // Adds 8 for the version and size ints. With size 56, scrambled data starts at byte 64.
        manifest.setSize(size + 8);
        return manifest;
    }

    /**
     * Same record layout and loop as readV3, but only type codes 1 and 2 are recognised.
     */
    private static ScramblerManifest readV2(DataInputStream is) throws IOException {
        // The size does not include the version and size fields
        int size = is.readInt();
        List<DirectionalScrambler> readScramblers = new ArrayList<DirectionalScrambler>();
        int sizeLeft = size;
        while (sizeLeft > 0) {
            int type = is.readInt();
            switch (type) {
                case 1:
                    LeftScrambler leftScrambler = new LeftScrambler();
                    leftScrambler.read(is);
                    readScramblers.add(leftScrambler);
                    sizeLeft -= 28;
                    break;

                case 2:
                    RightScrambler rightScrambler = new RightScrambler();
                    rightScrambler.read(is);
                    readScramblers.add(rightScrambler);
                    sizeLeft -= 28;
                    break;

                default:
                    break;
            }
        }
        is.close();
        List<DirectionalScrambler> rightArrangedScrambler = new ArrayList<DirectionalScrambler>(readScramblers);
        Collections.sort(rightArrangedScrambler, new Comparator<DirectionalScrambler>() {
            @Override
            public int compare(DirectionalScrambler c1, DirectionalScrambler c2) {
                if (c1.getPriority() < c2.getPriority()) {
                    return 1;
                }
                return -1;
            }
        });

        ScramblerManifestV2 manifest = new ScramblerManifestV2(readScramblers, rightArrangedScrambler);
        manifest.setSize(size + 8);
        return manifest;
    }

    /**
     * Reads the length-prefixed bytes and deserializes them against the allow-list. A null from
     * either step becomes a RuntimeException. The size adds 8 for the version int and the length
     * int, so a 100-byte object gives 108.
     */
    private static ScramblerManifest readV1(DataInputStream is) {
        byte[] deserializedBytes = readBytes(is);
        if (deserializedBytes == null) {
            throw new RuntimeException("Manifest Bytes are null");
        }

        ScramblerManifestV1 manifest = deserialize(deserializedBytes, ScramblerManifestV1.class);
        if (manifest == null) {
            throw new RuntimeException("Failed to read manifest.");
        }
        int manifestSize = deserializedBytes.length + 8;
        manifest.setSize(manifestSize);
        return manifest;
    }

    /**
     * Reads an int length and then that many bytes into a new array. Any exception, such as a
     * negative length or end of stream, yields null. The stream is closed in every case.
     */
    private static byte[] readBytes(DataInputStream is) {
        byte[] byteBuffer = null;
        try {
            int size = is.readInt();
            byteBuffer = new byte[size];
            is.read(byteBuffer);
        } catch (Exception e) {
            e.printStackTrace();
            byteBuffer = null;
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return byteBuffer;
    }

    /**
     * Rejects each stream class whose name is not in MANIFEST_CLASSES before it is loaded, and
     * rejects every proxy class. Any exception returns null instead of propagating.
     */
    private static <T> T deserialize(byte[] byteArray, Class<T> deserializedType) {
        ByteArrayInputStream bis = null;
        ObjectInputStream ois = null;
        T back = null;
        try {
            bis = new ByteArrayInputStream(byteArray);
            ois = new ObjectInputStream(bis) {
                @Override
                protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!MANIFEST_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in manifest");
                    }
                    return super.resolveClass(desc);
                }

                @Override
                protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                    throw new InvalidClassException("Unexpected proxy class in manifest");
                }
            };
            // cast throws ClassCastException if the top-level object is of another type, and the
            // catch below turns that into null.
            back = deserializedType.cast(ois.readObject());
        } catch (Exception e) {
            e.printStackTrace();
            back = null;
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return back;
    }

    /**
     * An IOException maps to VERSION_UNKNOWN, which load rejects.
     */
    private static ScrambleManifestVersion readVersion(DataInputStream is) {
        try {
            return ScrambleManifestVersion.byVersionCode(is.readInt());
        } catch (IOException e) {
            e.printStackTrace();
            return ScrambleManifestVersion.VERSION_UNKNOWN;
        }
    }
}
