/*
 * Common contract for the providers that build lookup maps from names to bit values.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.providers;

import java.util.HashMap;

public interface MapProvider {
    HashMap<String, Long> create();
}
