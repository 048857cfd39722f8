package com.lanravia.nargeel.sword;

import com.google.gson.JsonElement;

public class SwordErrors {

    /**
     * The "message" of a SwordException's error body, or null.
     */
    public static String getErrorMessage(Exception e) {
        if (!(e instanceof SwordException) || ((SwordException) e).getBody() == null) {
            return null;
        }
        JsonElement body = Sword.getInstance().getGson().toJsonTree(((SwordException) e).getBody());
        JsonElement message = body.isJsonObject() ? body.getAsJsonObject().get("message") : null;
        return message == null || message.isJsonNull() ? null : message.getAsString();
    }

    /**
     * The HTTP status of a SwordException, or null for any other error.
     */
    public static Integer getErrorCode(Exception e) {
        return e instanceof SwordException ? ((SwordException) e).code : null;
    }
}
