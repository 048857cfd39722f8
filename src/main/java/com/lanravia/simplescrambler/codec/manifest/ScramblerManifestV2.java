/*
 * Manifest built by ManifestLoader for versions 2 and 3. It forwards the file-order list and the
 * priority-sorted list to the base class. Its package-private constructor keeps creation inside
 * this package.
 */
package com.lanravia.simplescrambler.codec.manifest;

import com.lanravia.simplescrambler.codec.DirectionalScrambler;

import java.util.List;

public class ScramblerManifestV2 extends ScramblerManifest{

    private static final long serialVersionUID = 7598589534442341332L;

    ScramblerManifestV2(List<DirectionalScrambler> scramblers, List<DirectionalScrambler> sortedScramblers) {
        super(scramblers, sortedScramblers);
    }
}
