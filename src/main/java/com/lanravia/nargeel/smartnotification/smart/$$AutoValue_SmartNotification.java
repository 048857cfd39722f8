/*
 * Holds a notification's id, title, description and hook as final fields. Id and title are
 * required and description and hook may be null. equals accepts any SmartNotification and compares
 * the four getters, and hashCode mixes the same four fields, so equal objects get equal hashes.
 */
package com.lanravia.nargeel.smartnotification.smart;

import com.google.gson.annotations.SerializedName;
import com.lanravia.nargeel.smartnotification.smart.hook.Hook;

abstract class $$AutoValue_SmartNotification extends SmartNotification {

  private final String id;
  private final String title;
  private final String description;
  private final Hook hook;

  $$AutoValue_SmartNotification(
      String id,
      String title,
      String description,
      Hook hook) {
    // The required fields are checked here because equals and hashCode dereference id and title
    // without null checks.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.description = description;
    this.hook = hook;
  }

  @SerializedName(value = "id", alternate = "i")
  @Override
  public String getId() {
    return id;
  }

  @SerializedName(value = "title", alternate = "t")
  @Override
  public String getTitle() {
    return title;
  }

  @SerializedName(value = "description", alternate = "d")
  @Override
  public String getDescription() {
    return description;
  }

  @SerializedName(value = "hook", alternate = "h")
  @Override
  public Hook getHook() {
    return hook;
  }

  @Override
  public String toString() {
    return "SmartNotification{"
        + "id=" + id
        + ", title=" + title
        + ", description=" + description
        + ", hook=" + hook
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares through the other object's getters, so another SmartNotification subclass with the
    // same values counts as equal.
    if (o instanceof SmartNotification) {
      SmartNotification that = (SmartNotification) o;
      return (this.id.equals(that.getId()))
           && (this.title.equals(that.getTitle()))
           && ((this.description == null) ? (that.getDescription() == null) : this.description.equals(that.getDescription()))
           && ((this.hook == null) ? (that.getHook() == null) : this.hook.equals(that.getHook()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplying before each XOR makes field order matter, so swapped title and description
    // values give different hashes; null optional fields add 0.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= title.hashCode();
    h *= 1000003;
    h ^= (description == null) ? 0 : description.hashCode();
    h *= 1000003;
    h ^= (hook == null) ? 0 : hook.hashCode();
    return h;
  }

}
