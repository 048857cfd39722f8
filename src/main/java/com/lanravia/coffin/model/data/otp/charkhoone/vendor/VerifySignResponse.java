/*
 * Response of the sign verification call: adds a ticket and a username, from the JSON keys ticket
 * and username, to CharkhooneResponse. They are set through the constructor or by Gson.
 */
package com.lanravia.coffin.model.data.otp.charkhoone.vendor;

import com.google.gson.annotations.SerializedName;

public class VerifySignResponse extends CharkhooneResponse {

    @SerializedName("ticket")
    private String ticket;
    @SerializedName("username")
    private String username;

    public VerifySignResponse(String ticket, String username) {
        this.ticket = ticket;
        this.username = username;

    }

    public String getTicket() {
        return ticket;
    }

    public String getUsername() {
        return username;
    }
}
