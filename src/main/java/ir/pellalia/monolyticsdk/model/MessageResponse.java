/*
 * Gson target for a server reply that carries one Message text.
 */
package ir.pellalia.monolyticsdk.model;

import com.google.gson.annotations.SerializedName;

public class MessageResponse {
    @SerializedName("Message")
    private String message;

    public String getMessage() {
        return message;
    }
}
