/*
 * Public face of the mode value: of always creates a new parcelable instance, and three shared
 * constants cover modes 0, 1 and 2.
 */
package com.lanravia.universe.target;

import android.os.Parcelable;

public abstract class NavigationMode implements Parcelable {

    public static NavigationMode of(int mode) {
        return new AutoValue_NavigationMode(mode);
    }

    public abstract int getMode();

    public static final NavigationMode MODE_ZERO = NavigationMode.of(0);
    public static final NavigationMode MODE_ONE = NavigationMode.of(1);
    public static final NavigationMode MODE_TWO = NavigationMode.of(2);

}
