/*
 * Builds a new map from density strings to distinct single-bit Long values, so "240" and "320"
 * together give 2 | 4 = 6.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.providers;

import java.util.HashMap;

public class DensityMapProvider implements MapProvider {
    @Override
    public HashMap<String, Long> create() {
        HashMap<String, Long> map = new HashMap<>();
        map.put("160", 1l);
        map.put("240", 2l);
        map.put("320", 4l);
        return map;
    }
}
