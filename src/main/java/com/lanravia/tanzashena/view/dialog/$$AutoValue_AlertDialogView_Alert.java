/*
 * Immutable value holder for an alert's title, description, cancel-button flag and optional
 * confirm flag, with a builder that checks required values before it constructs one. The
 * constructor rejects a null description but accepts a null title and a null confirm flag. equals,
 * hashCode and toString cover the same four properties, so alerts with equal properties behave the
 * same as set members or map keys. The builder holds every property in a nullable field so it can
 * tell "never set" apart from false, then passes the values to the concrete subclass.
 */
package com.lanravia.tanzashena.view.dialog;

import com.lanravia.tanzashena.view.text.Text;

abstract class $$AutoValue_AlertDialogView_Alert extends AlertDialogView.Alert {

    private final Text title;
    private final Text description;
    private final boolean hasCancelButton;
    private final Boolean hasConfirmControl;

    $$AutoValue_AlertDialogView_Alert(
            Text title,
            Text description,
            boolean hasCancelButton,
            Boolean hasConfirmControl) {
        this.title = title;
        // Description is the only required object property; title and hasConfirmControl may be
        // null, which is why equals and hashCode guard those two.
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
        this.hasCancelButton = hasCancelButton;
        this.hasConfirmControl = hasConfirmControl;
    }

    @Override
    public Text getTitle() {
        return title;
    }

    @Override
    public Text getDescription() {
        return description;
    }

    @Override
    public boolean getHasCancelButton() {
        return hasCancelButton;
    }

    @Override
    public Boolean getHasConfirmControl() {
        return hasConfirmControl;
    }

    @Override
    public String toString() {
        return "Alert{"
                + "title=" + title + ", "
                + "description=" + description + ", "
                + "hasCancelButton=" + hasCancelButton + ", "
                + "hasConfirmControl=" + hasConfirmControl
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares against any Alert through its getters, not only this class, so another Alert
        // implementation with the same values counts as equal.
        if (o instanceof AlertDialogView.Alert) {
            AlertDialogView.Alert that = (AlertDialogView.Alert) o;
            // Title and the confirm flag are compared null-safely; description needs no null check
            // because the constructor forbids null.
            return ((this.title == null) ? (that.getTitle() == null) : this.title.equals(that.getTitle()))
                    && this.description.equals(that.getDescription())
                    && this.hasCancelButton == that.getHasCancelButton()
                    && ((this.hasConfirmControl == null) ? (that.getHasConfirmControl() == null) : this.hasConfirmControl.equals(that.getHasConfirmControl()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each property is mixed in turn by multiplying by 1000003 and then XOR-ing its hash, with
        // 0 for a null title or confirm flag; it must stay in step with equals so equal alerts
        // hash alike.
        int h = 1;
        h *= 1000003;
        h ^= (title == null) ? 0 : this.title.hashCode();
        h *= 1000003;
        h ^= this.description.hashCode();
        h *= 1000003;
        h ^= this.hasCancelButton ? 1231 : 1237;
        h *= 1000003;
        h ^= (hasConfirmControl == null) ? 0 : this.hasConfirmControl.hashCode();
        return h;
    }

    static final class AutoValueBuilder extends AlertDialogView.Alert.Builder {
        private Text title;
        private Text description;
        /**
         * Boxed so build can detect a cancel flag that was never set, even though the alert stores
         * it as a primitive boolean.
         */
        private Boolean hasCancelButton;
        private Boolean hasConfirmControl;
        @Override
        public AlertDialogView.Alert.Builder setTitle(Text title) {
            this.title = title;
            return this;
        }
        @Override
        public AlertDialogView.Alert.Builder setDescription(Text description) {
            this.description = description;
            return this;
        }
        @Override
        public AlertDialogView.Alert.Builder setHasCancelButton(boolean hasCancelButton) {
            this.hasCancelButton = hasCancelButton;
            return this;
        }
        @Override
        public AlertDialogView.Alert.Builder setHasConfirmControl(Boolean hasConfirmControl) {
            this.hasConfirmControl = hasConfirmControl;
            return this;
        }
        @Override
        public AlertDialogView.Alert build() {
            // Collects the name of every unset required property so one exception reports all of
            // them; for example, a builder with only a title set fails listing both description
            // and hasCancelButton.
            String missing = "";
            if (description == null) {
                missing += " description";
            }
            if (hasCancelButton == null) {
                missing += " hasCancelButton";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // hasCancelButton is unboxed here, which the check above proved safe; title and
            // hasConfirmControl pass through and may be null.
            return new AutoValue_AlertDialogView_Alert(
                    title,
                    description,
                    hasCancelButton,
                    hasConfirmControl);
        }
    }

}
