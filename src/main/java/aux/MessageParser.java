package aux;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Each method parses one MessageType from its source using the given extension registry, and
 * signals malformed input with InvalidProtocolBufferException.
 */
public interface MessageParser<MessageType> {
   MessageType parseFromStream(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

   MessageType parseFrom(ByteString2 data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

   MessageType parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

   MessageType parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
