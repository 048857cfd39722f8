/*
 * An immutable profile record that AutoValue implements and Gson converts through a generated
 * TypeAdapter. Each getter binds to the short JSON key in its SerializedName, the same keys
 * ProfileUpdateRequest sends.
 */
package com.lanravia.tanzashena.view.profile;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.element.Element;

@AutoValue
public abstract class User implements Element {

    @SerializedName("fn")
    public abstract String getFirstName();

    @SerializedName("ln")
    public abstract String getLastName();

    @SerializedName("n")
    public abstract String getPhoneNumber();

    @SerializedName("c")
    public abstract String getCellNumber();

    @SerializedName("bd")
    public abstract String getBirthDate();

    @SerializedName("g")
    public abstract int getGender();


    /**
     * Returns the adapter AutoValue generates, built on the given Gson instance.
     */
    public static TypeAdapter<User> createAdapter(Gson gson) {
        return new $AutoValue_User.UserTypeAdapter(gson);
    }
}
