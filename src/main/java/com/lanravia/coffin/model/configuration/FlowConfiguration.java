/*
 * Holds the settings of one flow and carries them between Android components as a Parcelable: app
 * id, user identity and login type, back navigation, cancellation, label, mode, operator groups
 * and image loader class. The identity setters validate their input and record that a user id is
 * set. reset puts the object into a locked phone-login state in which setAllowBack is ignored
 * until any login or identity setter unlocks it. Only the image loader's class is parcelled, and
 * getImageLoader builds the instance lazily on first use.
 */
package com.lanravia.coffin.model.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.Patterns;

import com.lanravia.coffin.Coffin;
import com.lanravia.coffin.model.configuration.image.CoffinImageLoader;
import com.lanravia.coffin.model.configuration.image.FileImageLoader;

public class FlowConfiguration implements Parcelable {

    public static final Creator<FlowConfiguration> CREATOR = new Creator<FlowConfiguration>() {

        @Override
        public FlowConfiguration createFromParcel(Parcel in) {
            return new FlowConfiguration(in);
        }

        @Override
        public FlowConfiguration[] newArray(int size) {
            return new FlowConfiguration[size];
        }
    };
    private boolean allowBack = true;
    private boolean cancelled = false;
    private boolean hasUserId = false;
    private boolean locked = false;
    private String userId;
    // 1: phone login, 2: email login, -1: none
    private int loginType = -1;
    private String label = "";
    private int appId;
    private int mode = 1;
    private OperatorModel operators = new OperatorModel();
    private Class<? extends CoffinImageLoader> imageLoaderClass = FileImageLoader.class;
    /**
     * Created lazily by getImageLoader and not written to the parcel, so after unparceling it is
     * rebuilt from imageLoaderClass.
     */
    private CoffinImageLoader imageLoader;

    public FlowConfiguration() {
        this.userId = "";
        this.appId = 687;
    }

    /**
     * The read order must match writeToParcel exactly. allowBack and cancelled travel as bytes
     * while hasUserId and locked travel as ints, and each read uses the same width as its write.
     */
    private FlowConfiguration(Parcel in) {
        appId = in.readInt();
        allowBack = in.readByte() != 0;
        cancelled = in.readByte() != 0x00;
        hasUserId = in.readInt() > 0;
        locked = in.readInt() > 0;
        userId = in.readString();
        loginType = in.readInt();
        label = in.readString();
        mode = in.readInt();
        operators = in.readParcelable(OperatorModel.class.getClassLoader());
        // This is an unchecked cast. The value is whatever class writeToParcel stored in
        // imageLoaderClass.
        imageLoaderClass = (Class<? extends CoffinImageLoader>) in.readSerializable();
    }

    public String getLabel() {
        return label;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isAllowBack() {
        return allowBack;
    }

    public void setAllowBack(boolean allowBack) {
        // While locked, which is the state after reset, requests to change back navigation are
        // dropped without any error.
        if (locked) return;
        this.allowBack = allowBack;
    }

    public int getAppId() {
        return appId;
    }

    public void cancel() {
        cancelled = true;
    }

    public int describeContents() {
        return 0;
    }

    public OperatorModel getOperators() {
        return operators;
    }

    public CoffinImageLoader getImageLoader() {
        // Synchronizing on the shared Coffin class lock serializes first calls from different
        // threads, so each configuration creates at most one loader.
        synchronized (Coffin.class) {
            if (imageLoader == null) {
                try {
                    // Class.newInstance needs an accessible no-argument constructor. Any
                    // exception, including one thrown by the constructor, falls back to
                    // FileImageLoader.
                    imageLoader = imageLoaderClass.newInstance();
                } catch (Exception e) {
                    Log.d("Coffin", "cannot instantiate image loader, falling back to FileImageLoader");
                    imageLoader = new FileImageLoader();
                }
            }
            return imageLoader;
        }
    }

    public void reset() {
        // setLoginType clears locked, so locked must be set after this call. The order leaves
        // phone login selected with locked true.
        setLoginType(1);
        locked = true;
        hasUserId = false;
        allowBack = true;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        // Every login or identity setter clears locked, which ends the state created by reset.
        locked = false;
        // Values other than 1 and 2 collapse to -1. For example, setLoginType(3) leaves loginType
        // at -1.
        if (loginType == 2 || loginType == 1) {
            this.loginType = loginType;
        } else {
            this.loginType = -1;
        }
    }

    public boolean isPhoneLogin() {
        return loginType == 1;
    }

    public boolean isEmailLogin() {
        return loginType == 2;
    }

    public void setUserId(String userId) {
        locked = false;
        // Validation happens after locked is cleared, so a rejected id still unlocks the
        // configuration but leaves userId and hasUserId unchanged.
        if (userId == null || userId.length() == 0)
            throw new IllegalArgumentException("User ID cannot be null or empty");
        this.hasUserId = true;
        this.userId = userId;
        // A plain user id carries no login type, so an earlier email or phone choice is cleared.
        this.loginType = -1;
    }

    public void setEmail(String email) {
        locked = false;
        // Validation uses Android's Patterns regular expressions. A non-matching value throws
        // after locked has already been cleared, leaving userId, hasUserId and loginType as they
        // were.
        if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            this.hasUserId = true;
            this.userId = email;
            this.loginType = 2;
        } else {
            throw new IllegalArgumentException("invalid email address " + email);
        }
    }

    public void setPhone(String phone) {
        locked = false;
        if (Patterns.PHONE.matcher(phone).matches()) {
            this.hasUserId = true;
            this.userId = phone;
            this.loginType = 1;
        } else {
            throw new IllegalArgumentException("invalid MSISDN " + phone);
        }
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUserIdSet() {
        return hasUserId;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isDefaultMode() {
        return mode == 1;
    }

    /**
     * This write order defines the parcel format that the private constructor reads. Any new field
     * must be added to both sides at the same position.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appId);
        dest.writeByte((byte) (allowBack ? 1 : 0));
        dest.writeByte((byte) (cancelled ? 1 : 0));
        dest.writeInt(hasUserId ? 1 : 0);
        dest.writeInt(locked ? 1 : 0);
        dest.writeString(userId);
        dest.writeInt(loginType);
        dest.writeString(this.label);
        dest.writeInt(mode);
        dest.writeParcelable(this.operators, flags);
        dest.writeSerializable(this.imageLoaderClass);
    }
}
