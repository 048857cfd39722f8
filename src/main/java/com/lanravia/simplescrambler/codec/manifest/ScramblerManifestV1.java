/*
 * Manifest type for version 1 files, produced only by ManifestLoader through Java deserialization.
 */
package com.lanravia.simplescrambler.codec.manifest;

import java.io.Serializable;

public class ScramblerManifestV1 extends ScramblerManifest implements Serializable{
    private static final long serialVersionUID = 8819097245161420009L;
    protected  ScramblerManifestV1() {
        super(null, null);
    }
}
