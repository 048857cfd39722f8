/*
 * Builds one Gson with all the package's custom adapters registered and shares it between a
 * version 0 and a version 1 codec. It then returns the codec that matches the version fixed at
 * construction. The connect response adapter is given this factory, so while reading an inbox it
 * calls back into getCodec to choose how each message is decoded. The constructor accepts an
 * unsupported version, which only fails when getCodec is called.
 */
package com.lanravia.rtmq.connector.codec.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lanravia.rtmq.connector.codec.CodecProvider;
import com.lanravia.rtmq.connector.codec.ProtocolCodec;
import com.lanravia.rtmq.connector.model.actions.ActionRequest;
import com.lanravia.rtmq.connector.model.actions.ActionResponse;
import com.lanravia.rtmq.connector.model.request.BaseRequest;
import com.lanravia.rtmq.connector.model.request.ConnectOptions;
import com.lanravia.rtmq.connector.model.request.RequestPayload;
import com.lanravia.rtmq.connector.model.message.DataMessage;
import com.lanravia.rtmq.connector.model.message.EventMessage;
import com.lanravia.rtmq.connector.model.message.RtmqSysMessage;

public class CodecFactory implements CodecProvider {

    private final int version;

    private BaseCodec v0Codec;

    private BaseCodec v1Codec;

    private final Gson gson;

    public CodecFactory(int version) {
        this.version = version;
        GsonBuilder builder = new GsonBuilder();
        // The hierarchy registration makes subclasses of BaseRequest use this serializer too,
        // unlike the exact-type registrations below.
        builder.registerTypeHierarchyAdapter(BaseRequest.class, new ConnectRequestSerializer());
        builder.registerTypeAdapter(RequestPayload.class, new ConnectParamsSerializer());
        builder.registerTypeAdapter(DataMessage.class, new RtmqMessageV0Adapter());
        builder.registerTypeAdapter(EventMessage.class, new RtmqMessageV1Adapter());
        builder.registerTypeAdapter(RtmqSysMessage.class, new SysMessageAdapter());
        // This is passed before construction ends; the adapter only calls getCodec while reading,
        // and by then createCodecs has run.
        builder.registerTypeAdapter(ConnectOptions.class, new ConnectResponseAdapter(this));
        builder.registerTypeAdapter(ActionResponse.class, new ActionDeserializer());
        builder.registerTypeAdapter(ActionRequest.class, new ActionSerializer());
        gson = builder.create();
        // Must come after gson is created, because both codecs receive this same instance.
        createCodecs();
    }

    private void createCodecs() {
        v0Codec = new CodecV0();
        v0Codec.setGson(gson);
        v1Codec = new CodecV1();
        v1Codec.setGson(gson);
    }

    @Override
    public ProtocolCodec getCodec() {
        // Example: version 1 returns the EventMessage codec, while version 2 throws
        // IllegalArgumentException on every call.
        switch (version) {
            case 0:
                return v0Codec;
            case 1:
                return v1Codec;
            default:
                throw new IllegalArgumentException("invalid version: " + version);
        }
    }

}
