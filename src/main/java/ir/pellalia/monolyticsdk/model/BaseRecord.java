/*
 * Base payload for analytic records, turned into JSON by Gson under the keys in the annotations.
 * Subclasses add their own fields and inherit these. A caller calls populate with a Context, which
 * fills token, analytic id, package, network, build and OS fields, and reports whether the record
 * is usable.
 */
package ir.pellalia.monolyticsdk.model;

import android.content.Context;

import ir.pellalia.monolyticsdk.Utils.DeviceInfo2;
import ir.pellalia.monolyticsdk.Utils.SystemInfo;
import com.google.gson.annotations.SerializedName;

public class BaseRecord {

    /**
     * The SerializedName keys are the JSON names on the wire. Renaming a Java field is harmless,
     * but editing a key changes the payload.
     */
    @SerializedName("MonoAnalyticId")
    private String analyticId;

    /**
     * populate never sets this, so it stays null unless setAnalyticType is called.
     */
    @SerializedName("MonoAnalyticType")
    private String analyticType;

    @SerializedName("MonoTokenId")
    private long tokenId;

    @SerializedName("PackageName")
    private String packageName;

    @SerializedName("NetworkType")
    private int networkType;

    @SerializedName("BuildVersionCode")
    private int buildVersionCode;

    @SerializedName("BuildVersionName")
    private String buildVersionName;

    @SerializedName("DeviceOsVersion")
    private int deviceOsVersion;

    @SerializedName("Platform")
    private int platform;

    /**
     * Set when the object is constructed, not when populate runs. A record built early and
     * populated later keeps its construction time.
     */
    @SerializedName("TimeStamp")
    private long timeStamp = System.currentTimeMillis();

    public BaseRecord() {
    }

    public long getTokenId() {
        return tokenId;
    }

    public void setTokenId(long tokenId) {
        this.tokenId = tokenId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setNetworkType(int networkType) {
        this.networkType = networkType;
    }

    public void setBuildVersionCode(int buildVersionCode) {
        this.buildVersionCode = buildVersionCode;
    }

    public void setBuildVersionName(String buildVersionName) {
        this.buildVersionName = buildVersionName;
    }

    public void setDeviceOsVersion(int deviceOsVersion) {
        this.deviceOsVersion = deviceOsVersion;
    }

    /**
     * Returns false on a null context before touching any field. The token lookup comes first so a
     * missing token stops the rest. For example, if getTokenId yields 0, tokenId is stored as 0
     * and the method returns false, leaving analyticId, package, network, build and OS fields at
     * null or 0. Only a token of 1 or more lets the remaining lookups run, and then it returns
     * true.
     */
    public boolean populate(Context context) {
        if (context == null) {
            return false;
        }

        setTokenId(DeviceInfo2.getTokenId(context));

        if (getTokenId() < 1) {
            return false;
        }

        setAnalyticId(DeviceInfo2.getAnalyticId(context));
        setPackageName(context.getPackageName());
        setNetworkType(SystemInfo.getNetworkType(context));
        setBuildVersionCode(SystemInfo.getBuildVersionCode(context));
        setBuildVersionName(SystemInfo.getBuildVersionName(context));
        setDeviceOsVersion(SystemInfo.getDeviceOsVersion());
        setPlatform(500);
        return true;
    }

    public void setAnalyticId(String analyticId) {
        this.analyticId = analyticId;
    }

    public void setAnalyticType(String analyticType) {
        this.analyticType = analyticType;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }
}
