/*
 * Builds a new map from ABI name strings to bit values 1 through 128, so a mask of several ABIs
 * fits in eight bits. For example, "armeabi" plus "armeabi-v7a" gives 1 | 2 = 3.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.providers;

import java.util.HashMap;

public class NativeMapProvider implements MapProvider {
    @Override
    public HashMap<String, Long> create() {
        HashMap<String, Long> map = new HashMap<>();
        map.put("armeabi", 1l);
        map.put("armeabi-v7a", 2l);
        map.put("mips", 4l);
        map.put("x86", 8l);
        map.put("arm64", 16l);
        map.put("arm64-v8a", 32l);
        map.put("mips64", 64l);
        map.put("x86_64", 128l);
        return map;
    }
}
