/*
 * An abstract update description, built from JSON through the adapter that typeAdapter returns. As
 * an Element, build maps every update to the UPDATE_DIALOG atom.
 */
package com.lanravia.tanzashena.tanzutil.sword.update;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.universe.TaAtoms;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

public abstract class SelfUpdate implements Element {

  @SerializedName("force")
  abstract public boolean isForce();

  @SerializedName("version_code")
  abstract public int getVersionCode();

  @SerializedName("url")
  abstract public String getUrl();

  /**
   * Gson cannot create this abstract type by itself, so turning JSON into a SelfUpdate depends on
   * this adapter.
   */
  public static TypeAdapter<SelfUpdate> typeAdapter(Gson gson) {
    return new $AutoValue_SelfUpdate.SelfUpdateTypeAdapter(gson);
  }

  @Override
  public Atom build() {
    return TaAtoms.UPDATE_DIALOG;
  }
}
