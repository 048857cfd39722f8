package com.lanravia.simplescrambler.codec.manifest;

import com.lanravia.simplescrambler.codec.DirectionalScrambler;

import java.io.Serializable;
import java.util.List;

public abstract class ScramblerManifest implements Serializable {

    private static final long serialVersionUID = 7135562760939463727L;

    private List<DirectionalScrambler> scramblers;

    /**
     * The scramblers sorted by priority, highest first.
     */
    private List<DirectionalScrambler> sortedScramblers;

    /**
     * Size is the size of the Manifest: Meaning it signals the binary offset where real data begins.
     */
    private int size;

    ScramblerManifest(List<DirectionalScrambler> scramblers, List<DirectionalScrambler> sortedScramblers) {
        this.scramblers = scramblers;
        this.sortedScramblers = sortedScramblers;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<DirectionalScrambler> getScramblers() {
        return scramblers;
    }
}
