/*
 * Immutable value holding a required Atom, a required title and an optional operator string, plus
 * a builder that collects these fields and checks them before construction. The constructor throws
 * NullPointerException for a null atom or title but accepts a null operator. equals and hashCode
 * both cover all three fields and treat a null operator as equal only to another null operator.
 * The nested Builder takes its fields in any order and validates them only in autoBuild, which
 * then passes them to the AutoValue_SubscriptionView_Model constructor.
 */
package com.lanravia.tanzashena.view.profile.subscription;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;

abstract class $AutoValue_SubscriptionView_Model extends SubscriptionView.Model {

  private final Atom atom;
  private final String title;
  private final String operator;

  $AutoValue_SubscriptionView_Model(
      Atom atom,
      String title,
      String operator) {
    if (atom == null) {
      throw new NullPointerException("Null atom");
    }
    this.atom = atom;
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    this.operator = operator;
  }

  /**
   * The atom is exposed through build() rather than a getter, and the annotation names this
   * property "a" for Gson.
   */
  @SerializedName("a")
  @Override
  public Atom build() {
    return atom;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public String getOperator() {
    return operator;
  }

  @Override
  public String toString() {
    return "Model{"
        + "atom=" + atom
        + ", title=" + title
        + ", operator=" + operator
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof SubscriptionView.Model) {
      SubscriptionView.Model that = (SubscriptionView.Model) o;
      // atom and title are dereferenced directly because the constructor guarantees they are
      // non-null; only operator needs the null-safe comparison.
      return (this.atom.equals(that.build()))
           && (this.title.equals(that.getTitle()))
           && ((this.operator == null) ? (that.getOperator() == null) : this.operator.equals(that.getOperator()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are mixed in declaration order by multiplying by 1000003 and then XOR-ing each hash,
    // with a null operator adding 0; this keeps equal models at equal hashes.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= atom.hashCode();
    h$ *= 1000003;
    h$ ^= title.hashCode();
    h$ *= 1000003;
    h$ ^= (operator == null) ? 0 : operator.hashCode();
    return h$;
  }

  static final class Builder extends SubscriptionView.Model.Builder {
    private Atom atom;
    private String title;
    private String operator;
    /**
     * Setters accept null without complaint and return this same builder for chaining; missing
     * values surface only in autoBuild.
     */
    @Override
    public SubscriptionView.Model.Builder withTitle(String title) {
      return withTitleInternal(title);
    }

    @Override
    public SubscriptionView.Model.Builder withAtom(Atom atom) {
      return withAtomInternal(atom);
    }

    public SubscriptionView.Model.Builder withAtomInternal(Atom atom) {
      this.atom = atom;
      return this;
    }

    public SubscriptionView.Model.Builder withTitleInternal(String title) {
      this.title = title;
      return this;
    }

    @Override
    public SubscriptionView.Model.Builder operator(String operator) {
      this.operator = operator;
      return this;
    }

    @Override
    public SubscriptionView.Model autoBuild() {
      // Every missing field is reported at once: with neither atom nor title set, the message is
      // "Missing required properties: atom title".
      String missing = "";
      if (atom == null) {
        missing += " atom";
      }
      if (title == null) {
        missing += " title";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_SubscriptionView_Model(
          this.atom,
          this.title,
          this.operator);
    }
  }

}
