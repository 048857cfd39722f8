/*
 * Immutable model backing EditProfileView, holding an atom, an optional User and a title, plus the
 * builder that EditProfileView.Model.builder() hands out. Callers set values on ModelBuilderImpl
 * through either the with- or set- methods, then call build, which checks the required values and
 * creates AutoValue_EditProfileView_Model. equals and hashCode both cover all three values, and
 * user is the only one allowed to be null.
 */
package com.lanravia.tanzashena.view.profile;

import com.google.gson.annotations.SerializedName;
import com.lanravia.tanzashena.tanzutil.Titled;
import com.lanravia.universe.atom.Atom;
import com.lanravia.universe.element.Element;

abstract class $AutoValue_EditProfileView_Model
        extends EditProfileView.Model {

    private final Atom atom;
    private final User user;
    private final String title;

    /**
     * Atom and title are required and throw NullPointerException when null; user is stored as
     * given, null included.
     */
    $AutoValue_EditProfileView_Model(
            Atom atom,
            User user,
            String title) {
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.user = user;
        if (title == null) {
            throw new NullPointerException("Null title");
        }
        this.title = title;
    }

    @SerializedName("a")
    @Override
    public Atom build() {
        return atom;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "Model{"
                + "atom=" + atom + ", "
                + "user=" + user + ", "
                + "title=" + title
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean isEq = o == this;
        if (isEq) {
            return true;
        }

        // Compares through EditProfileView.Model's accessors, so any Model subclass can match;
        // title needs no null branch because the constructor rejects null.
        isEq = o instanceof EditProfileView.Model;
        if (isEq) {
            final EditProfileView.Model that = (EditProfileView.Model) o;
            isEq = atom.equals(that.build())
                    && ((user == null) ? that.getUser() == null : user.equals(that.getUser()))
                    && (title.equals(that.getTitle()));
        }
        return isEq;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= atom.hashCode();
        h$ *= 1000003;
        h$ ^= (user == null) ? 0 : user.hashCode();
        h$ *= 1000003;
        h$ ^= title.hashCode();
        return h$;
    }

    static final class ModelBuilderImpl
            extends EditProfileView.Model.ModelBuilder {

        private Atom atom;
        private User user;
        private String title;

        /**
         * These overrides meet the TitledBuilder and ElementBuilder contracts by forwarding to the
         * setters, so either name sets the same field and returns this builder for chaining.
         */
        @Override
        public ModelBuilder withTitle(String title) {
            return setTitle(title);
        }

        @Override
        public ModelBuilder withAtom(Atom atom) {
            return setAtom(atom);
        }

        public ModelBuilder setAtom(Atom atom) {
            this.atom = atom;
            return this;
        }

        @Override
        public ModelBuilder setUser(User user) {
            this.user = user;
            return this;
        }

        public ModelBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        @Override
        public EditProfileView.Model build() {
            // Collects every missing required name before failing, so with neither atom nor title
            // set the message reads "Missing required properties: atom title"; a null user is
            // allowed.
            String missing = "";
            if (this.atom == null) {
                missing += " atom";
            }
            if (this.title == null) {
                missing += " title";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_EditProfileView_Model(
                    this.atom,
                    this.user,
                    this.title);
        }

    }

}
