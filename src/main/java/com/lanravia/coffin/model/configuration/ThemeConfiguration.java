/*
 * Holds the visual settings of a flow (color style, locale strings, layout ids, font, enter and
 * exit animations) and carries them across Android Parcels. The no-arg constructor fills in
 * defaults from the hard-coded English strings, the default layouts and AppResources, and setters
 * replace single pieces. The Parcel constructor and writeToParcel must read and write the fields
 * in exactly the same order. The typeface is not parceled but is rebuilt lazily from fontPath.
 */
package com.lanravia.coffin.model.configuration;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

import com.lanravia.coffin.AppResources;
import com.lanravia.coffin.model.configuration.i18n.HardCodeEnglishI18n;
import com.lanravia.coffin.model.configuration.i18n.I18n;
import com.lanravia.coffin.model.configuration.i18n.I18nHolder;
import com.lanravia.coffin.model.configuration.layout.DefaultLayoutIds;
import com.lanravia.coffin.model.configuration.layout.LayoutIdHolder;
import com.lanravia.coffin.model.configuration.layout.LayoutIds;

public class ThemeConfiguration implements Parcelable {

    private int colorRes;
    private boolean colorLocked;
    private boolean colorSet;
    private boolean enabled;
    private int variant;
    private I18nHolder i18n;
    private LayoutIdHolder layoutIds;
    /**
     * Cached font, transient and never written to the parcel, so after unparceling it is null
     * until getTypeface reloads it from fontPath.
     */
    private transient Typeface typeface;
    private String fontPath;
    private int enterAnimation;
    private int exitAnimation;
    private int transitionType;

    public ThemeConfiguration() {
        i18n = new I18nHolder(new HardCodeEnglishI18n());
        layoutIds = new LayoutIdHolder(new DefaultLayoutIds());
        enterAnimation = AppResources.Animation2.drop_in;
        exitAnimation = AppResources.Animation2.fly_off;
        transitionType = 0;
        // Going through setColorRes marks the color as set and unlocked, so a fresh instance
        // reports hasCustomColor() as true.
        setColorRes(AppResources.Style.coffin_light);
    }

    private ThemeConfiguration(Parcel in) {
        // The holders are Parcelable, and this class's loader lets the parcel locate their
        // classes.
        i18n = in.readParcelable(getClass().getClassLoader());
        layoutIds = in.readParcelable(getClass().getClassLoader());
        variant = in.readInt();
        enabled = in.readInt() > 0;
        colorLocked = in.readInt() > 0;
        colorRes = in.readInt();
        colorSet = in.readInt() > 0;
        // Reads back "" when the field was null at write time, and getTypeface treats both alike.
        fontPath = in.readString();
        enterAnimation = in.readInt();
        exitAnimation = in.readInt();
        transitionType = in.readInt();
    }

    public static final Creator<ThemeConfiguration> CREATOR = new Creator<ThemeConfiguration>() {
        @Override
        public ThemeConfiguration createFromParcel(Parcel in) {
            return new ThemeConfiguration(in);
        }

        @Override
        public ThemeConfiguration[] newArray(int size) {
            return new ThemeConfiguration[size];
        }
    };

    public I18n getI18n() {
        return i18n;
    }

    public LayoutIds getLayoutIds() {
        return layoutIds;
    }

    /**
     * The argument is wrapped so the theme always holds a Parcelable object; LayoutIdHolder reads
     * the three ids once, here.
     */
    public void setLayoutIds(LayoutIds layoutIds) {
        this.layoutIds = new LayoutIdHolder(layoutIds);
    }

    public void setI18n(I18n i18n) {
        this.i18n = new I18nHolder(i18n);
    }

    public boolean hasCustomColor() {
        return colorSet && !colorLocked;
    }

    public int getColorRes() {
        return colorRes;
    }

    public void setColorRes(int colorRes) {
        this.colorSet = true;
        this.colorLocked = false;
        this.colorRes = colorRes;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getVariant() {
        return variant;
    }

    public Typeface getTypeface(Context context) {
        if (typeface != null) {
            return typeface;
        }
        if (fontPath == null || "".equals(fontPath)) {
            return null;
        }
        // Assigns the cache and returns it in one step, so later calls skip the asset lookup until
        // setFontPath clears it.
        return typeface = Typeface.createFromAsset(context.getAssets(), fontPath);
    }

    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
        // Drops the cached font so the next getTypeface call loads the new path.
        this.typeface = null;
    }

    public int getEnterAnimation() {
        return enterAnimation;
    }

    public int getExitAnimation() {
        return exitAnimation;
    }

    public int getTransitionType() {
        return transitionType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor field by field; booleans travel as 1 or
        // 0 and read back as true for any positive int.
        dest.writeParcelable(i18n, flags);
        dest.writeParcelable(layoutIds, flags);
        dest.writeInt(variant);
        dest.writeInt(enabled ? 1 : 0);
        dest.writeInt(colorLocked ? 1 : 0);
        dest.writeInt(colorRes);
        dest.writeInt(colorSet ? 1 : 0);
        dest.writeString(fontPath == null ? "" : fontPath);
        dest.writeInt(enterAnimation);
        dest.writeInt(exitAnimation);
        dest.writeInt(transitionType);

    }
}
