/*
 * Immutable model pairing an atom and an element with an int toolbarFooter flag. It provides value
 * equality and hashing, plus a builder that checks all three are set. The atom is read back
 * through build(), which both equals and parceling use.
 */
package com.lanravia.tanzashena.view.toolbarview;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

abstract class $AutoValue_ToolbarElementView_Model extends ToolbarElementView.Model {

  private final Atom atom;
  private final Element element;
  private final int toolbarFooter;

  $AutoValue_ToolbarElementView_Model(
      Atom atom,
      Element element,
      int toolbarFooter) {
    // Atom and element must be non-null; toolbarFooter is a primitive and needs no check.
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (element == null) {
      throw new NullPointerException("Null element");
    }
    this.element = element;
    this.toolbarFooter = toolbarFooter;
  }

  /**
   * Only this accessor carries a Gson name; element and toolbarFooter have none.
   */
  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @Override
  public Element getElement() {
    return element;
  }

  @Override
  public int getToolbarFooter() {
    return toolbarFooter;
  }

  @Override
  public String toString() {
    return "Model{"
        + "atom=" + atom
        + ", element=" + element
        + ", toolbarFooter=" + toolbarFooter
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ToolbarElementView.Model) {
      ToolbarElementView.Model that = (ToolbarElementView.Model) o;
      // Compares against the other model's accessors, so any Model implementation with equal parts
      // is equal.
      return (this.atom.equals(that.build()))
           && (this.element.equals(that.getElement()))
           && (this.toolbarFooter == that.getToolbarFooter());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= atom.hashCode();
    h$ *= 1000003;
    h$ ^= element.hashCode();
    h$ *= 1000003;
    // The int is XOR-ed in directly, after the same multiply-by-1000003 step used for the other
    // fields.
    h$ ^= toolbarFooter;
    return h$;
  }

  static final class ToolbarModelBuilder extends ToolbarElementView.Model.ModelBuilder {
    private Atom atom;
    private Element element;
    /**
     * Kept as Integer so an unset value (null) can be told apart from 0.
     */
    private Integer toolbarFooter;
    ToolbarModelBuilder() {
    }
    @Override
    public ToolbarElementView.Model.ModelBuilder withAtom(Atom atom) {
      this.atom = atom;
      return this;
    }
    @Override
    public ToolbarElementView.Model.ModelBuilder setElement(Element element) {
      this.element = element;
      return this;
    }
    @Override
    public ToolbarElementView.Model.ModelBuilder setToolbarFooter(int toolbarFooter) {
      this.toolbarFooter = toolbarFooter;
      return this;
    }
    @Override
    public ToolbarElementView.Model build() {
      // Missing names are listed in check order: a builder with only element set throws "Missing
      // required properties: atom toolbarFooter".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (element == null) {
        missing += " element";
      }
      if (toolbarFooter == null) {
        missing += " toolbarFooter";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // toolbarFooter is unboxed here, after the null check above has ruled out an unset value.
      return new AutoValue_ToolbarElementView_Model(
          atom,
          element,
          toolbarFooter);
    }
  }

}
