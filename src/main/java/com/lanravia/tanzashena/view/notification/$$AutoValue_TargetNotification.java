/*
 * Immutable holder for the six notification fields, with value-based equals, hashCode and
 * toString. The constructor rejects a null id, title or target; description, hook and dialogTarget
 * may be null. The @SerializedName names and short alternates on the getters match the keys that
 * the type adapter in $AutoValue_TargetNotification writes and reads.
 */
package com.lanravia.tanzashena.view.notification;

import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.smartnotification.smart.hook.Hook;
import com.lanravia.universe.element.Element;

abstract class $$AutoValue_TargetNotification extends TargetNotification {

    private final String id;
    private final String title;
    private final String description;
    private final Hook hook;
    private final Element target;
    private final Element dialogTarget;

    $$AutoValue_TargetNotification(
            String id,
            String title,
            String description,
            Hook hook,
            Element target,
            Element dialogTarget) {
        // The adapter's read passes null for any missing key, so JSON without id, title or target
        // fails here with a NullPointerException naming that field.
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
        this.description = description;
        this.hook = hook;
        if (target == null) {
            throw new NullPointerException("Null target");
        }
        this.target = target;
        this.dialogTarget = dialogTarget;
    }

    @SerializedName(value = "id", alternate = {"i"})
    @Override
    public String getId() {
        return id;
    }

    @SerializedName(value = "title", alternate = {"t"})
    @Override
    public String getTitle() {
        return title;
    }

    @SerializedName(value = "description", alternate = {"d"})
    @Override
    public String getDescription() {
        return description;
    }

    @SerializedName(value = "hook", alternate = {"h"})
    @Override
    public Hook getHook() {
        return hook;
    }

    @SerializedName("target")
    @Override
    public Element target() {
        return target;
    }

    @SerializedName("dt")
    @Override
    public Element dialogTarget() {
        return dialogTarget;
    }

    @Override
    public String toString() {
        // Null optional fields are printed as the text null.
        return "TargetNotification{"
                + "id=" + id + ", "
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "hook=" + hook + ", "
                + "target=" + target + ", "
                + "dialogTarget=" + dialogTarget
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through getters against any TargetNotification, not only this class. Required
        // fields are compared directly because they are never null, and optional fields are
        // compared null-safely.
        if (o instanceof TargetNotification) {
            TargetNotification that = (TargetNotification) o;
            return (this.id.equals(that.getId()))
                    && (this.title.equals(that.getTitle()))
                    && ((this.description == null)
                    ? (that.getDescription() == null)
                    : this.description.equals(that.getDescription()))
                    && ((this.hook == null)
                    ? (that.getHook() == null)
                    : this.hook.equals(that.getHook()))
                    && (this.target.equals(that.target()))
                    && ((this.dialogTarget == null)
                    ? (that.dialogTarget() == null)
                    : this.dialogTarget.equals(that.dialogTarget()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field in turn multiplies h by 1000003 and then XORs in that field's hash, with 0
        // for a null optional field; int overflow wraps. After the first step, h is 1000003 ^
        // id.hashCode(). It uses the same fields that equals compares.
        int h = 1;
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= (description == null) ? 0 : description.hashCode();
        h *= 1000003;
        h ^= (hook == null) ? 0 : hook.hashCode();
        h *= 1000003;
        h ^= target.hashCode();
        h *= 1000003;
        h ^= (dialogTarget == null) ? 0 : dialogTarget.hashCode();
        return h;
    }

}
