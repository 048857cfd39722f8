/*
 * Models a payment-check reply parsed by Gson, adding item details, pricing, version and
 * compatibility data, masks and purchase times to the inherited error code and detail. Nearly
 * every field is a boxed type, so a key missing from the JSON stays null instead of becoming 0 or
 * false. Callers must therefore test for null before unboxing. getPaid is the one getter that
 * replaces null with a default; all the others return the stored value as is.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class CheckPaymentResponse extends CharkhooneResponse {

    /**
     * Each SerializedName string must match the JSON key exactly. The Java field can be renamed
     * freely, but editing the string makes Gson skip that key and leave the field null.
     */
    @SerializedName (value = "uuid")
    private Long uuid;

    @SerializedName (value = "title")
    private String title;

    @SerializedName (value = "author")
    private String author;

    @SerializedName (value = "shortDesc")
    private String shortDesc;

    @SerializedName (value = "description")
    private String description;

    /**
     * Boolean flags like this one can be null. Test them with Boolean.TRUE.equals(...) rather than
     * using them directly in a condition, which unboxes null and throws NullPointerException.
     */
    @SerializedName (value = "descriptionTranslated")
    private Boolean descriptionTranslated;

    @SerializedName (value = "sample")
    private Boolean sample;

    @SerializedName (value = "updateDesc")
    private String updateDesc;

    @SerializedName (value = "publishDate")
    private Long publishDate;

    /**
     * minHubVersion and sdkVersion are Integer, so they can be null as well as numeric; compare
     * them only after a null check.
     */
    @SerializedName (value = "minHubVersion")
    private Integer minHubVersion;

    @SerializedName (value = "rate")
    private Long rate;

    @SerializedName (value = "rateCount")
    private Long rateCount;

    @SerializedName (value = "scCount")
    private Integer scCount;

    @SerializedName (value = "pvCount")
    private Integer pvCount;

    @SerializedName (value = "downloads")
    private Long downloads;

    @SerializedName (value = "sells")
    private Long sells;

    @SerializedName (value = "chargePay")
    private Boolean chargePay;

    @SerializedName (value = "preCost")
    private Long preCost;

    @SerializedName (value = "cost")
    private Long cost;

    @SerializedName (value = "deric")
    private Long deric;

    @SerializedName (value = "duration")
    private Integer duration;

    /**
     * Read this flag through getPaid, which maps an absent value to false.
     */
    @SerializedName (value = "paid")
    private Boolean paid;

    @SerializedName (value = "commentable")
    private Boolean commentable;

    @SerializedName (value = "trial")
    private Boolean trial;

    @SerializedName (value = "size")
    private Long size;

    @SerializedName (value = "packageName")
    private String packageName;

    /**
     * versionCode is Long, not Integer, so version numbers above Integer.MAX_VALUE still parse.
     */
    @SerializedName (value = "versionCode")
    private Long versionCode;

    @SerializedName (value = "versionName")
    private String versionName;

    /**
     * The three masks are Long so that bits above position 31 survive parsing; an int field could
     * not hold such values.
     */
    @SerializedName (value = "featureMask")
    private Long featureMask;

    @SerializedName (value = "cpuMask")
    private Long cpuMask;

    @SerializedName (value = "gpuMask")
    private Long gpuMask;

    @SerializedName (value = "sdkVersion")
    private Integer sdkVersion;

    /**
     * permissions arrives as one String, not a list, and this class does not split it.
     */
    @SerializedName (value = "permissions")
    private String permissions;

    @SerializedName (value = "signature")
    private String signature;

    /**
     * Each OBB name has its own size field, and the two are read independently. A reply can
     * therefore fill the name and leave the size null, or the reverse.
     */
    @SerializedName (value = "dataObb")
    private String dataObb;

    @SerializedName (value = "dataObbSize")
    private Long dataObbSize;

    @SerializedName (value = "patchObb")
    private String patchObb;

    @SerializedName (value = "patchObbSize")
    private Long patchObbSize;

    @SerializedName (value = "compatibilityLevel")
    private Integer compatibilityLevel;

    @SerializedName (value = "nextVersionCode")
    private Long nextVersionCode;

    @SerializedName (value = "preVersionCode")
    private Long preVersionCode;

    @SerializedName (value = "contentCollectionId")
    private Long contentCollectionId;

    @SerializedName (value = "contentCollectionTitle")
    private String contentCollectionTitle;

    @SerializedName (value = "producerId")
    private Long producerId;

    @SerializedName (value = "producerTitle")
    private String producerTitle;

    /**
     * The spelling catagory is part of the JSON key that Gson matches. Correcting it in the
     * annotation string would stop these two fields from being filled.
     */
    @SerializedName (value = "catagoryName")
    private String catagoryName;

    @SerializedName (value = "catagoryId")
    private Long catagoryId;

    /**
     * buyTime and consumeTime are Long and stay null when the reply omits them.
     */
    @SerializedName (value = "buyTime")
    private Long buyTime;

    @SerializedName (value = "consumeTime")
    private Long consumeTime;

    @SerializedName (value = "articleId")
    private Long articleId;

    @SerializedName (value = "reviewOnMobilestan")
    private String reviewOnMobilestan;

    @SerializedName (value = "wikiDescription")
    private String wikiDescription;

    @SerializedName (value = "wikiUsers")
    private String wikiUsers;

    @SerializedName (value = "wikiProgress")
    private Boolean wikiProgress;

    @SerializedName (value = "wikiAble")
    private Boolean wikiAble;

    @SerializedName (value = "streamSupport")
    private Boolean streamSupport;

    /**
     * This field shares the JSON key name "type" with FactorRequest and InAppRequest, but it is a
     * separate field on a response and is not linked to those.
     */
    @SerializedName (value = "type")
    private String type;

    @SerializedName (value = "renewable")
    private Boolean renewable;

    /**
     * Like every getter here except getPaid, this returns the parsed value unchanged, which may be
     * null.
     */
    public Long getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getDescription() {
        return description;
    }

    public Boolean getDescriptionTranslated() {
        return descriptionTranslated;
    }

    public Boolean getSample() {
        return sample;
    }

    public String getUpdateDesc() {
        return updateDesc;
    }

    public Long getPublishDate() {
        return publishDate;
    }

    public Integer getMinHubVersion() {
        return minHubVersion;
    }

    public Long getRate() {
        return rate;
    }

    public Long getRateCount() {
        return rateCount;
    }

    public Integer getScCount() {
        return scCount;
    }

    public Integer getPvCount() {
        return pvCount;
    }

    public Long getDownloads() {
        return downloads;
    }

    public Long getSells() {
        return sells;
    }

    public Boolean getChargePay() {
        return chargePay;
    }

    public Long getPreCost() {
        return preCost;
    }

    public Long getCost() {
        return cost;
    }

    public Long getDeric() {
        return deric;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Returns false when the key was missing, so the result is never null. Absent gives false,
     * true gives true, and false gives false.
     */
    public Boolean getPaid() {
        return paid == null ? false : paid;
    }

    public Boolean getCommentable() {
        return commentable;
    }

    public Boolean getTrial() {
        return trial;
    }

    public Long getSize() {
        return size;
    }

    public String getPackageName() {
        return packageName;
    }

    public Long getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public Long getFeatureMask() {
        return featureMask;
    }

    /**
     * Returns null rather than 0 when the key is absent. A bit test such as (mask & bit) != 0
     * therefore needs a null check first.
     */
    public Long getCpuMask() {
        return cpuMask;
    }

    public Long getGpuMask() {
        return gpuMask;
    }

    public Integer getSdkVersion() {
        return sdkVersion;
    }

    public String getPermissions() {
        return permissions;
    }

    public String getSignature() {
        return signature;
    }

    public String getDataObb() {
        return dataObb;
    }

    public Long getDataObbSize() {
        return dataObbSize;
    }

    public String getPatchObb() {
        return patchObb;
    }

    public Long getPatchObbSize() {
        return patchObbSize;
    }

    public Integer getCompatibilityLevel() {
        return compatibilityLevel;
    }

    public Long getNextVersionCode() {
        return nextVersionCode;
    }

    public Long getPreVersionCode() {
        return preVersionCode;
    }

    public Long getContentCollectionId() {
        return contentCollectionId;
    }

    public String getContentCollectionTitle() {
        return contentCollectionTitle;
    }

    public Long getProducerId() {
        return producerId;
    }

    public String getProducerTitle() {
        return producerTitle;
    }

    public String getCatagoryName() {
        return catagoryName;
    }

    public Long getCatagoryId() {
        return catagoryId;
    }

    public Long getBuyTime() {
        return buyTime;
    }

    public Long getConsumeTime() {
        return consumeTime;
    }

    public Long getArticleId() {
        return articleId;
    }

    public String getReviewOnMobilestan() {
        return reviewOnMobilestan;
    }

    public String getWikiDescription() {
        return wikiDescription;
    }

    public String getWikiUsers() {
        return wikiUsers;
    }

    public Boolean getWikiProgress() {
        return wikiProgress;
    }

    public Boolean getWikiAble() {
        return wikiAble;
    }

    public Boolean getStreamSupport() {
        return streamSupport;
    }

    public String getType() {
        return type;
    }

    public Boolean getRenewable() {
        return renewable;
    }
}
