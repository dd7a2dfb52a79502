/*
 * Declares how a protobuf message of the type parameter is parsed from a raw stream, a byte string
 * or a coded stream. Each method takes an extension registry and reports malformed data by
 * throwing InvalidProtocolBufferException.
 */
package aux;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;

public interface MessageParser<MessageType> {
   MessageType parseFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

   MessageType parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

   MessageType parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

   /**
    * Uses protobuf's delimited format, where a length prefix comes before the message bytes.
    */
   MessageType parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
