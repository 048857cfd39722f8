/*
 * Record naming a component, such as an activity's class name, plus an integer type, on top of the
 * shared base fields. The constructor is private, so instances come only from the static
 * factories.
 */
package ir.pellalia.monolyticsdk.model;

import android.app.Activity;
import android.text.TextUtils;

import ir.pellalia.monolyticsdk.Utils.SystemInfo;
import com.google.gson.annotations.SerializedName;

public class ComponentInfo extends BaseRecord{

    @SerializedName("Name")
    private String componentName;

    @SerializedName("Type")
    private int type;

    private ComponentInfo() {
    }

    /**
     * Returns null when the activity, its component name, or that name's class name is null or
     * empty, so callers must check for null.
     */
    public static ComponentInfo fromActivity(Activity activity, int type) {
        if (activity != null && activity.getComponentName() != null && !TextUtils.isEmpty(activity.getComponentName().getClassName())) {
            return create(activity.getComponentName().getClassName(), type);
        }
        return null;
    }

    public static ComponentInfo create(String componentName, int type) {
        ComponentInfo entity = new ComponentInfo();
        entity.setComponentName(componentName);
        entity.setType(type);
        return entity;
    }

    public void setComponentName(String componentName) {
        // Stored through SystemInfo.sanitize, so create also keeps the sanitized name.
        this.componentName = SystemInfo.sanitize(componentName);
    }

    public void setType(int type) {
        this.type = type;
    }
}
