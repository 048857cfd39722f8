/*
 * Passes all four values to the value-holding superclass and adds no behaviour of its own.
 */
package com.lanravia.nargeel.smartnotification.smart;

import com.lanravia.nargeel.smartnotification.smart.hook.Hook;

abstract class $AutoValue_SmartNotification extends $$AutoValue_SmartNotification {

    $AutoValue_SmartNotification(String id, String title, String description, Hook hook) {
        super(id, title, description, hook);
    }
}
