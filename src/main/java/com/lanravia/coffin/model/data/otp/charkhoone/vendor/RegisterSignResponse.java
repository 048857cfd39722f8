/*
 * Gson-bound response of the registration call. It adds profile fields to CharkhooneResponse, each
 * read from the JSON key in its annotation and exposed through a plain getter. The numeric fields
 * are boxed Long and Integer, so a key missing from the JSON makes its getter return null rather
 * than zero. Callers must check for null before unboxing.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class RegisterSignResponse extends CharkhooneResponse {
    @SerializedName("profileId")
    private Long profileId;
    @SerializedName("userName")
    private String userName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("sex")
    private String sex;
    @SerializedName("type")
    private String type;
    @SerializedName("xp")
    private Long xp;
    @SerializedName("flwrCount")
    private Integer flwrCount;
    @SerializedName("flngCount")
    private Integer flngCount;

    public Long getProfileId() {
        return profileId;
    }

    public String getUserName() {
        return userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSex() {
        return sex;
    }

    public String getType() {
        return type;
    }

    public Long getXp() {
        return xp;
    }

    public Integer getFlwrCount() {
        return flwrCount;
    }

    public Integer getFlngCount() {
        return flngCount;
    }
}
