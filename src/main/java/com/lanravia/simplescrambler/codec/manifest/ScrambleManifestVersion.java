/*
 * Maps the leading int of a manifest to a format version. byVersionCode returns VERSION_1 to
 * VERSION_3 for codes 1 to 3. Every other code, including a failed read, falls back to
 * VERSION_UNKNOWN, which ManifestLoader.load rejects.
 */
package com.lanravia.simplescrambler.codec.manifest;

public enum  ScrambleManifestVersion {
    VERSION_1(1),
    VERSION_2(2),
    VERSION_3(3),
    VERSION_UNKNOWN(0x5555);
    int versionCode;

    ScrambleManifestVersion(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersion(){
        return versionCode;
    }

    public static ScrambleManifestVersion byVersionCode(int versionCode) {
        switch (versionCode){
            case 1 : return VERSION_1;
            case 2 : return VERSION_2;
            case 3 : return VERSION_3;
            default: return VERSION_UNKNOWN;
        }
    }

}
