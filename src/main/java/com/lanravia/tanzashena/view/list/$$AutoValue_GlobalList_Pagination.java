/*
 * Holds a pagination's single next value, which may be null, under the JSON key npu. Two
 * paginations are equal when both next values are null or are equal strings, and the hash mixes in
 * 0 for a null value.
 */
package com.lanravia.tanzashena.view.list;

import com.google.gson.annotations.SerializedName;

abstract class $$AutoValue_GlobalList_Pagination extends GlobalList.Pagination {

  private final String next;

  $$AutoValue_GlobalList_Pagination(
      String next) {
    this.next = next;
  }

  @SerializedName("npu")
  @Override
  public String getNext() {
    return next;
  }

  @Override
  public String toString() {
    return "Pagination{"
        + "next=" + next
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GlobalList.Pagination) {
      GlobalList.Pagination that = (GlobalList.Pagination) o;
      return ((this.next == null) ? (that.getNext() == null) : this.next.equals(that.getNext()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (next == null) ? 0 : this.next.hashCode();
    return h;
  }

}
