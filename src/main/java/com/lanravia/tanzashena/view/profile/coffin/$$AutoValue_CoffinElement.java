/*
 * Holds one immutable set of eleven values for a CoffinElement and gives it value semantics. The
 * constructor rejects a null atom, url or coffinStyle and stores the other eight as given, null
 * included. Each getter returns its field, and the SerializedName keys on the getters match the
 * short and long keys that CoffinElementTypeAdapter writes and reads. equals, hashCode and
 * toString cover the same eleven fields in the same order, so two elements built from equal values
 * give equal hashes and can stand in for each other as map keys or set members.
 */
package com.lanravia.tanzashena.view.profile.coffin;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;

import java.util.Map;

abstract class $$AutoValue_CoffinElement extends CoffinElement {

    /**
     * After construction only atom, url and coffinStyle are sure to be non-null; the other eight
     * may be null, and equals and hashCode check each of them before use.
     */
    private final Atom atom;
    private final String url;
    private final Integer userType;
    private final String userId;
    private final String intro;
    private final Boolean autoNext;
    private final Boolean editable;
    private final Boolean readHeader;
    /**
     * Both maps are stored as passed in, not copied, so a caller that later changes its map also
     * changes what getters, equals and hashCode see for this element.
     */
    private final Map<String, String> extraParams;
    private final Map<String, String> extraHeaders;
    private final CoffinStyle coffinStyle;

    $$AutoValue_CoffinElement(
            Atom atom,
            String url,
            Integer userType,
            String userId,
            String intro,
            Boolean autoNext,
            Boolean editable,
            Boolean readHeader,
            Map<String, String> extraParams,
            Map<String, String> extraHeaders,
            CoffinStyle coffinStyle) {
        // The required values are checked in parameter order, so when atom and url are both null
        // the exception message names atom.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        if (url == null) {
            throw new NullPointerException("Null url");
        }
        this.url = url;
        this.userType = userType;
        this.userId = userId;
        this.intro = intro;
        this.autoNext = autoNext;
        this.editable = editable;
        this.readHeader = readHeader;
        this.extraParams = extraParams;
        this.extraHeaders = extraHeaders;
        if (coffinStyle == null) {
            throw new NullPointerException("Null coffinStyle");
        }
        this.coffinStyle = coffinStyle;
    }

    /**
     * The atom getter is named build, and the "a" key has no alternate, so
     * CoffinElementTypeAdapter reads atom only from "a".
     */
    @SerializedName (
            value = "a"
    )
    @Override
    public Atom build() {
        return atom;
    }

    @SerializedName (
            value = "u", alternate = "url"
    )
    @Override
    public String getUrl() {
        return url;
    }

    @SerializedName (
            value = "ut", alternate = "user_type"
    )
    @Override
    public Integer getUserType() {
        return userType;
    }

    @SerializedName (
            value = "ui", alternate = "user_id"
    )
    @Override
    public String getUserId() {
        return userId;
    }

    @SerializedName (
            value = "in", alternate = "intro"
    )
    @Override
    public String getIntro() {
        return intro;
    }

    @SerializedName (
            value = "an", alternate = "auto_next"
    )
    @Override
    public Boolean getAutoNext() {
        return autoNext;
    }

    @SerializedName (
            value = "ed", alternate = "editable"
    )
    @Override
    public Boolean getEditable() {
        return editable;
    }

    @SerializedName (
            value = "rh", alternate = "read_header"
    )
    @Override
    public Boolean getReadHeader() {
        return readHeader;
    }

    /**
     * Keys must stay in step with the cases in CoffinElementTypeAdapter. That adapter reads "ep",
     * "exrta_params" or "extra_params" exactly as spelled here.
     */
    @SerializedName (
            value = "ep", alternate = {"exrta_params", "extra_params"}
    )
    @Override
    public Map<String, String> getExtraParams() {
        return extraParams;
    }

    @SerializedName (
            value = "eh", alternate = "extra_headers"
    )
    @Override
    public Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }

    @SerializedName (
            value = "cs", alternate = "coffin_style"
    )
    @Override
    public CoffinStyle getCoffinStyle() {
        return coffinStyle;
    }

    /**
     * Maps and the style print through their own toString, and a null field prints as the word
     * null.
     */
    @Override
    public String toString() {
        return "CoffinElement{"
                + "atom=" + atom + ", "
                + "url=" + url + ", "
                + "userType=" + userType + ", "
                + "userId=" + userId + ", "
                + "intro=" + intro + ", "
                + "autoNext=" + autoNext + ", "
                + "editable=" + editable + ", "
                + "readHeader=" + readHeader + ", "
                + "extraParams=" + extraParams + ", "
                + "extraHeaders=" + extraHeaders + ", "
                + "coffinStyle=" + coffinStyle
                + "}";
    }

    /**
     * Compares against any CoffinElement through its getters rather than its fields, so an
     * instance of another CoffinElement subclass holding the same values is equal. atom, url and
     * coffinStyle call equals directly because the constructor ruled out null for them; every
     * other field matches when both sides are null or equals holds.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CoffinElement) {
            CoffinElement that = (CoffinElement) o;
            return (this.atom.equals(that.build()))
                    && (this.url.equals(that.getUrl()))
                    && (this.userType == null ? that.getUserType() == null : this.userType.equals(that.getUserType()))
                    && (this.userId == null ? that.getUserId() == null : this.userId.equals(that.getUserId()))
                    && (this.intro == null ? that.getIntro() == null : this.intro.equals(that.getIntro()))
                    && (this.autoNext == null ? that.getAutoNext() == null : this.autoNext.equals(that.getAutoNext()))
                    && (this.editable == null ? that.getEditable() == null : this.editable.equals(that.getEditable()))
                    && (this.readHeader == null ? that.getReadHeader() == null : this.readHeader.equals(that.getReadHeader()))
                    && (this.extraParams == null ? that.getExtraParams() == null : this.extraParams.equals(that.getExtraParams()))
                    && (this.extraHeaders == null ? that.getExtraHeaders() == null : this.extraHeaders.equals(that.getExtraHeaders()))
                    && (this.coffinStyle.equals(that.getCoffinStyle()));
        }
        return false;
    }

    /**
     * Folds the fields in declaration order: each step multiplies by 1000003 and then XORs in the
     * field's hash, using 0 for a null field, and int overflow simply wraps. For example, two
     * elements that differ only in autoNext, one null (0) and one Boolean.FALSE (1237), hash
     * differently, just as equals tells them apart.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= atom.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= (userType == null) ? 0 : userType.hashCode();
        h *= 1000003;
        h ^= (userId == null) ? 0 : userId.hashCode();
        h *= 1000003;
        h ^= (intro == null) ? 0 : intro.hashCode();
        h *= 1000003;
        h ^= (autoNext == null) ? 0 : autoNext.hashCode();
        h *= 1000003;
        h ^= (editable == null) ? 0 : editable.hashCode();
        h *= 1000003;
        h ^= (readHeader == null) ? 0 : readHeader.hashCode();
        h *= 1000003;
        h ^= (extraParams == null) ? 0 : extraParams.hashCode();
        h *= 1000003;
        h ^= (extraHeaders == null) ? 0 : extraHeaders.hashCode();
        h *= 1000003;
        // coffinStyle needs no null check because the constructor already rejected null for it.
        h ^= coffinStyle.hashCode();
        return h;
    }

}
