/*
 * Supplies the protocol codec that callers use to encode outgoing objects and decode incoming
 * JSON.
 */
package com.lanravia.rtmq.connector.codec;

public interface CodecProvider {

    ProtocolCodec getCodec();

}
