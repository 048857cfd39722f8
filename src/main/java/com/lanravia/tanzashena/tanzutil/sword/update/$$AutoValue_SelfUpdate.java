/*
 * An immutable holder for the force flag, version code and url, with equals, hashCode and toString
 * built from all three. The constructor throws NullPointerException for a null url, so url is
 * never null afterwards.
 */
package com.lanravia.tanzashena.tanzutil.sword.update;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("all")
abstract class $$AutoValue_SelfUpdate extends SelfUpdate {

  private final boolean force;
  private final int versionCode;
  private final String url;

  $$AutoValue_SelfUpdate(
      boolean force,
      int versionCode,
      String url) {
    this.force = force;
    this.versionCode = versionCode;
    if (url == null) {
      throw new NullPointerException("Null url");
    }
    this.url = url;
  }

  @SerializedName("force")
  @Override
  public boolean isForce() {
    return force;
  }

  @SerializedName("version_code")
  @Override
  public int getVersionCode() {
    return versionCode;
  }

  @SerializedName("url")
  @Override
  public String getUrl() {
    return url;
  }

  @Override
  public String toString() {
    return "SelfUpdate{"
         + "isForce=" + force + ", "
         + "versionCode=" + versionCode + ", "
         + "url=" + url
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SelfUpdate) {
      SelfUpdate that = (SelfUpdate) o;
      // Compares through the SelfUpdate getters, so an instance of any other SelfUpdate subclass
      // with the same three values counts as equal.
      return (this.force == that.isForce())
           && (this.versionCode == that.getVersionCode())
           && (this.url.equals(that.getUrl()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is mixed in by multiplying by 1000003 and then XOR-ing. The boolean contributes
    // 1231 or 1237, the same values Boolean.hashCode uses.
    int h = 1;
    h *= 1000003;
    h ^= force ? 1231 : 1237;
    h *= 1000003;
    h ^= versionCode;
    h *= 1000003;
    h ^= url.hashCode();
    return h;
  }

}
