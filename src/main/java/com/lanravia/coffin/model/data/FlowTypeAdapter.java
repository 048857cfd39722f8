package com.lanravia.coffin.model.data;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.lanravia.coffin.model.data.charkhoone.CharkhooneClassicFlow;
import com.lanravia.coffin.model.data.consent.ConsentFlow;
import com.lanravia.coffin.model.data.iab.IabFlow;
import com.lanravia.coffin.model.data.mpl.MplFlow;
import com.lanravia.coffin.model.data.otp.OtpFlow;
import com.lanravia.coffin.model.data.otp.charkhoone.CharkhooneFlow;
import com.lanravia.coffin.model.data.sepmpl.SepMplFlow;
import com.lanravia.coffin.model.data.tpay.TPayFlow;

import java.lang.reflect.Type;

/**
 * Reads a Flow as the subclass its "type" names.
 */
public class FlowTypeAdapter implements JsonDeserializer<Flow> {

    private static final Class<?>[] TYPES = {
            NoOperationFlow.class,       // 0
            OtpFlow.class,               // 1
            MplFlow.class,               // 2
            ConsentFlow.class,           // 3
            CharkhooneFlow.class,        // 4
            TPayFlow.class,              // 5
            SepMplFlow.class,            // 6
            IabFlow.class,               // 7
            CharkhooneClassicFlow.class  // 8
    };

    @Override
    public Flow deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        JsonObject object = json.getAsJsonObject();
        int type = object.has("type") ? object.get("type").getAsInt() : 0;
        if (type < 0 || type >= TYPES.length) {
            throw new JsonParseException("unknown flow type " + type);
        }
        return context.deserialize(json, TYPES[type]);
    }
}
