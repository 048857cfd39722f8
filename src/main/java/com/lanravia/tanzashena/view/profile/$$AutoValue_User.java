/*
 * Immutable value holder for a user profile: the constructor stores seven fields, rejecting only a
 * null atom, and the accessors return them unchanged. equals and hashCode read the same seven
 * values, so two instances that compare equal always hash alike. equals compares through User's
 * accessors, so it also accepts other User implementations. The SerializedName keys match the ones
 * the JSON adapter in $AutoValue_User writes and reads.
 */
package com.lanravia.tanzashena.view.profile;

import com.google.gson.annotations.SerializedName;
import com.lanravia.universe.atom.Atom;

abstract class $$AutoValue_User
        extends User {

    private final Atom atom;
    private final String firstName;
    private final String lastName;
    private final String city;
    private final String birthDate;
    private final int gender;
    private final String phoneNumber;

    /**
     * atom is the only value checked here; every String may be null, and gender is stored as
     * whatever int the caller passes.
     */
    $$AutoValue_User(
            Atom atom,
            String firstName,
            String lastName,
            String city,
            String birthDate,
            int gender,
            String phoneNumber) {
        // Rejecting a null atom here lets equals and hashCode call atom.equals and atom.hashCode
        // without a null check.
        if (atom == null) {
            throw new NullPointerException("Null atom");
        }
        this.atom = atom;
        this.firstName = firstName;
        this.lastName = lastName;
        this.city = city;
        this.birthDate = birthDate;
        this.gender = gender;
        this.phoneNumber = phoneNumber;
    }

    @Override
    @SerializedName("a")
    public Atom build() {
        return atom;
    }

    @Override
    @SerializedName("fn")
    public String getFirstName() {
        return firstName;
    }

    @Override
    @SerializedName("ln")
    public String getLastName() {
        return lastName;
    }

    /**
     * Returns the value stored as city, which the JSON adapter writes under "c" and which equals
     * compares against the other object's getCellNumber.
     */
    @Override
    @SerializedName("c")
    public String getCellNumber() {
        return city;
    }

    @Override
    @SerializedName("bd")
    public String getBirthDate() {
        return birthDate;
    }

    @Override
    @SerializedName("g")
    public int getGender() {
        return gender;
    }

    @Override
    @SerializedName("n")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @Override
    public String toString() {
        return "User{"
                + "atom=" + atom + ", "
                + "firstName=" + firstName + ", "
                + "lastName=" + lastName + ", "
                + "city=" + city + ", "
                + "birthDate=" + birthDate + ", "
                + "gender=" + gender + ", "
                + "phoneNumber=" + phoneNumber
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        boolean isEq = o == this;
        if (isEq) {
            return true;
        }

        // Any User passes this check, not only this class, because the comparisons below use the
        // other object's accessors; nullable Strings count as equal when both are null.
        isEq = o instanceof User;
        if (isEq) {
            final User that = (User) o;
            isEq = atom.equals(that.build())
                    && ((firstName == null) ? that.getFirstName() == null : firstName.equals(that.getFirstName()))
                    && ((lastName == null) ? that.getLastName() == null : lastName.equals(that.getLastName()))
                    && ((city == null) ? that.getCellNumber() == null : city.equals(that.getCellNumber()))
                    && ((birthDate == null) ? that.getBirthDate() == null : birthDate.equals(that.getBirthDate()))
                    && (gender == that.getGender())
                    && ((phoneNumber == null) ? that.getPhoneNumber() == null : phoneNumber.equals(that.getPhoneNumber()));
        }
        return isEq;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 1000003 and XORs in one field, with null Strings contributing 0;
        // for example the first two steps give 1 * 1000003 = 1000003, then 1000003 ^
        // atom.hashCode(). Int overflow wraps silently.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= atom.hashCode();
        h$ *= 1000003;
        h$ ^= (firstName == null) ? 0 : firstName.hashCode();
        h$ *= 1000003;
        h$ ^= (lastName == null) ? 0 : lastName.hashCode();
        h$ *= 1000003;
        h$ ^= (city == null) ? 0 : city.hashCode();
        h$ *= 1000003;
        h$ ^= (birthDate == null) ? 0 : birthDate.hashCode();
        h$ *= 1000003;
        h$ ^= gender;
        h$ *= 1000003;
        h$ ^= (phoneNumber == null) ? 0 : phoneNumber.hashCode();
        return h$;
    }

}
