/*
 * Converts User objects to and from compact JSON objects for Gson. The abstract class only passes
 * its seven constructor arguments up to $$AutoValue_User. The work is in UserTypeAdapter, which is
 * built with a Gson instance to fetch one adapter per field. Its write method emits the fields
 * under short keys, and read collects them in any order before constructing AutoValue_User. Both
 * methods turn a JSON null into a null User and back.
 */
package com.lanravia.tanzashena.view.profile;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.lanravia.universe.atom.Atom;

import java.io.IOException;

abstract class $AutoValue_User extends $$AutoValue_User {

    $AutoValue_User(Atom atom, String firstName, String lastName, String city, String birthDate, int gender, String phoneNumber) {
        super(atom, firstName, lastName, city, birthDate, gender, phoneNumber);
    }

    public static final class UserTypeAdapter extends TypeAdapter<User> {

        private final TypeAdapter<Atom> atomAdapter;
        private final TypeAdapter<String> firstNameAdapter;
        private final TypeAdapter<String> lastNameAdapter;
        private final TypeAdapter<String> cityAdapter;
        private final TypeAdapter<String> birthDateAdapter;
        private final TypeAdapter<Integer> genderAdapter;
        private final TypeAdapter<String> phoneNumberAdapter;

        /**
         * Adapters are looked up once here so write and read reuse them; each of the five String
         * fields keeps its own reference to the adapter Gson returns for String.
         */
        public UserTypeAdapter(Gson gson) {
            atomAdapter = gson.getAdapter(Atom.class);
            firstNameAdapter = gson.getAdapter(String.class);
            lastNameAdapter = gson.getAdapter(String.class);
            cityAdapter = gson.getAdapter(String.class);
            birthDateAdapter = gson.getAdapter(String.class);
            genderAdapter = gson.getAdapter(Integer.class);
            phoneNumberAdapter = gson.getAdapter(String.class);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void write(JsonWriter jsonWriter, User object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
                return;
            }
            // Writes all seven keys in a fixed order, "a", "fn", "ln", "c", "bd", "g", "n",
            // passing null Strings to their adapters as they are; "c" carries getCellNumber, which
            // holds the city.
            jsonWriter.beginObject();
            jsonWriter.name("a");
            atomAdapter.write(jsonWriter, object.build());
            jsonWriter.name("fn");
            firstNameAdapter.write(jsonWriter, object.getFirstName());
            jsonWriter.name("ln");
            lastNameAdapter.write(jsonWriter, object.getLastName());
            jsonWriter.name("c");
            cityAdapter.write(jsonWriter, object.getCellNumber());
            jsonWriter.name("bd");
            birthDateAdapter.write(jsonWriter, object.getBirthDate());
            jsonWriter.name("g");
            genderAdapter.write(jsonWriter, object.getGender());
            jsonWriter.name("n");
            phoneNumberAdapter.write(jsonWriter, object.getPhoneNumber());
            jsonWriter.endObject();
        }

        @SuppressWarnings("unchecked")
        @Override
        public User read(JsonReader jsonReader) throws IOException {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            // Locals start as null and 0, so any key absent from the JSON reaches the constructor
            // with that default; a repeated key keeps its last value because each case overwrites.
            Atom atom = null;
            String firstName = null;
            String lastName = null;
            String city = null;
            String birthDate = null;
            int gender = 0;
            String phoneNumber = null;
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                String _name = jsonReader.nextName();
                // Keys are matched exactly; each case uses continue to move to the next name, and
                // unknown keys fall to default, where skipValue consumes their value so the reader
                // stays aligned.
                switch (_name) {
                    case "a": {
                        atom = atomAdapter.read(jsonReader);
                        continue;
                    }
                    case "fn": {
                        firstName = firstNameAdapter.read(jsonReader);
                        continue;
                    }
                    case "ln": {
                        lastName = lastNameAdapter.read(jsonReader);
                        continue;
                    }
                    case "c": {
                        city = cityAdapter.read(jsonReader);
                        continue;
                    }
                    case "bd": {
                        birthDate = birthDateAdapter.read(jsonReader);
                        continue;
                    }
                    case "g": {
                        gender = genderAdapter.read(jsonReader);
                        continue;
                    }
                    case "n": {
                        phoneNumber = phoneNumberAdapter.read(jsonReader);
                        continue;
                    }
                    default: {
                        jsonReader.skipValue();
                    }
                }
            }
            // endObject must follow the loop to consume the closing brace before the User is built
            // from the collected values.
            jsonReader.endObject();
            return new AutoValue_User(
                    atom,
                    firstName,
                    lastName,
                    city,
                    birthDate,
                    gender,
                    phoneNumber
            );
        }
    }

}
