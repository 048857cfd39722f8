/*
 * Concrete base for the value-class chain; it adds no members to BaseSmartNotification.
 */
package com.lanravia.nargeel.smartnotification.smart;

import android.os.Parcelable;

public abstract class SmartNotification extends BaseSmartNotification implements Parcelable {
}
