/*
 * Returns a new map on every call, mapping feature name strings to distinct powers of two stored
 * as Long. Because no two values share a bit, any chosen set of features can be folded into one
 * bit mask, and each set bit leads back to exactly one name. The values reach 2^36, beyond int
 * range, which is why the map holds Long.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.providers;

import java.util.HashMap;

public class FeatureMapProvider implements MapProvider {
    @Override
    public HashMap<String, Long> create() {
        HashMap<String, Long> map = new HashMap<>();
        // The lowercase l suffix makes each literal a long so it boxes to Long for put. A plain
        // int literal would not compile here, and values from 2147483648 upward would not fit in
        // an int anyway.
        map.put("android.hardware.audio.low_latency", 1l);
        map.put("android.hardware.bluetooth", 4l);
        map.put("android.hardware.camera", 8l);
        map.put("android.hardware.camera.autofocus", 16l);
        map.put("android.hardware.camera.flash", 32l);
        map.put("android.hardware.camera.front", 64l);
        map.put("android.hardware.location", 128l);
        map.put("android.hardware.location.network", 256l);
        map.put("android.hardware.location.gps", 512l);
        map.put("android.hardware.microphone", 1024l);
        map.put("android.hardware.nfc", 2048l);
        map.put("android.hardware.sensor.accelerometer", 4096l);
        map.put("android.hardware.sensor.barometer", 8192l);
        map.put("android.hardware.sensor.compass", 16384l);
        map.put("android.hardware.sensor.gyroscope", 32768l);
        map.put("android.hardware.sensor.light", 65536l);
        map.put("android.hardware.sensor.proximity", 131072l);
        map.put("android.hardware.screen.landscape", 262144l);
        map.put("android.hardware.screen.portrait", 524288l);
        map.put("android.hardware.telephony", 1048576l);
        map.put("android.hardware.telephony.cdma", 2097152l);
        map.put("android.hardware.telephony.gsm", 4194304l);
        map.put("android.hardware.type.television", 8388608l);
        map.put("android.hardware.faketouch", 16777216l);
        map.put("android.hardware.faketouch.multitouch.distinct", 33554432l);
        map.put("android.hardware.faketouch.multitouch.jazzhand", 67108864l);
        map.put("android.hardware.touchscreen", 134217728l);
        map.put("android.hardware.touchscreen.multitouch", 268435456l);
        map.put("android.hardware.touchscreen.multitouch.distinct", 536870912l);
        map.put("android.hardware.touchscreen.multitouch.jazzhand", 1073741824l);
        // From this entry on the values exceed Integer.MAX_VALUE, so a mask holding any of these
        // keys needs the full 64-bit Long. For example, usb.host alone is 2^31 = 2147483648.
        map.put("android.hardware.usb.host", 2147483648l);
        map.put("android.hardware.usb.accessory", 4294967296l);
        map.put("android.hardware.wifi", 8589934592l);
        map.put("android.software.live_wallpaper", 17179869184l);
        map.put("android.software.sip", 34359738368l);
        map.put("android.software.sip.voip", 68719476736l);
        return map;
    }
}
