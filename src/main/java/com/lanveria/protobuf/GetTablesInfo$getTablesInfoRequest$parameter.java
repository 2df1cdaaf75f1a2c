/*
 * Holds a list of int table ids and reads and writes it in protocol buffer wire form, as repeated
 * unsigned 32-bit field 1. Each static parse method creates a builder, merges the input into it
 * and calls buildParsed. toBuilder and newBuilder(prototype) go the other way, copying a message
 * into a fresh builder. getSerializedSize computes the encoded length once and caches it in
 * memoizedSerializedSize. writeTo calls it before writing the ids in list order, followed by any
 * unknown fields, and a shared default instance with an empty id list is made when the class
 * loads.
 */
package com.lanveria.protobuf;

import com.google.protobuf2.ByteString;
import com.google.protobuf2.CodedInputStream;
import com.google.protobuf2.CodedOutputStream;
import com.google.protobuf2.Descriptors$Descriptor;
import com.google.protobuf2.ExtensionRegistryLite;
import com.google.protobuf2.GeneratedMessage;
import com.google.protobuf2.GeneratedMessage$BuilderParent;
import com.google.protobuf2.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf2.InvalidProtocolBufferException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class GetTablesInfo$getTablesInfoRequest$parameter extends GeneratedMessage
        implements GetTablesInfo$getTablesInfoRequest$parameterOrBuilder {
    /**
     * Tag number for every id on the wire; with varint wire type the tag encodes in a single byte,
     * which getSerializedSize counts as 1 per id.
     */
    public static final int TABLEIDS_FIELD_NUMBER = 1;
    /**
     * Shared empty message returned by getDefaultInstance and getDefaultInstanceForType; the
     * static block builds it without a builder.
     */
    private static final GetTablesInfo$getTablesInfoRequest$parameter defaultInstance;
    private static final long serialVersionUID = 0L;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means the size has not been computed yet.
     */
    private int memoizedSerializedSize;
    /**
     * Ids in wire order. Package-private, so other classes in this package can reach it directly.
     */
    List tableIds_;

    static {
        defaultInstance = new GetTablesInfo$getTablesInfoRequest$parameter(true);
        // The noInit constructor leaves tableIds_ unset, so initFields must run before the default
        // instance is used.
        defaultInstance.initFields();
    }

    /**
     * Both caches start at -1, so the first size or initialization query computes them.
     */
    private GetTablesInfo$getTablesInfoRequest$parameter(GetTablesInfo$getTablesInfoRequest$parameter$Builder builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    /**
     * Used only for the default instance; fields are left for initFields to set.
     */
    private GetTablesInfo$getTablesInfoRequest$parameter(boolean noInit) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_descriptor;
    }

    private void initFields() {
        this.tableIds_ = Collections.emptyList();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilder() {
        return GetTablesInfo$getTablesInfoRequest$parameter$Builder.create();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilder(GetTablesInfo$getTablesInfoRequest$parameter prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseDelimitedFrom(InputStream input) throws IOException {
        GetTablesInfo$getTablesInfoRequest$parameter$Builder builder = newBuilder();
        // mergeDelimitedFrom returns false when the stream ends before a message starts, and that
        // case is reported as null rather than as an exception.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        GetTablesInfo$getTablesInfoRequest$parameter$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoRequest$parameter$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoRequest$parameter$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        try {
            return ((GetTablesInfo$getTablesInfoRequest$parameter$Builder) newBuilder().mergeFrom(input)).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        try {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(InputStream input) throws InvalidProtocolBufferException {
        try {
            return ((GetTablesInfo$getTablesInfoRequest$parameter$Builder) newBuilder().mergeFrom(input)).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        try {
            return ((GetTablesInfo$getTablesInfoRequest$parameter$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoRequest$parameter$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoRequest$parameter parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoRequest$parameter$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public GetTablesInfo$getTablesInfoRequest$parameter getDefaultInstanceForType() {
        return defaultInstance;
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        // Returns the size cached by an earlier call.
        if (size != -1) {
            return size;
        }
        int dataSize = 0;
        // Each id costs its varint length without a tag: 5 takes 1 byte, 300 takes 2, and a
        // negative int, read as unsigned, takes 5.
        for (int i = 0; i < this.tableIds_.size(); i++) {
            dataSize += CodedOutputStream.computeUInt32SizeNoTag(((Integer) this.tableIds_.get(i)).intValue());
        }
        // Adds one tag byte per id: for ids [5, 300], dataSize is 3 and size becomes 3 + 2 = 5
        // before unknown fields.
        size = (dataSize + 0) + (getTableIdsList().size() * 1);
        // Unknown fields kept from parsing are counted, so they round-trip through writeTo.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public int getTableIds(int index) {
        return ((Integer) this.tableIds_.get(index)).intValue();
    }

    public int getTableIdsCount() {
        return this.tableIds_.size();
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    public List getTableIdsList() {
        return this.tableIds_;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoRequest_parameter_fieldAccessorTable;
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }
        // There are no required fields to check, so the first call records 1 and every call
        // returns true.
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * Builder tied to a parent builder, for editing this message inside an enclosing builder.
     */
    protected GetTablesInfo$getTablesInfoRequest$parameter$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new GetTablesInfo$getTablesInfoRequest$parameter$Builder(parent);
    }

    public GetTablesInfo$getTablesInfoRequest$parameter$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace() {
        // Delegates to GeneratedMessage, so Java serialization uses the library's replacement
        // form.
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Called only to fill the size cache; the returned value is not used here.
        getSerializedSize();
        for (int i = 0; i < this.tableIds_.size(); i++) {
            // Each id is written unpacked with its own tag, matching the one byte per id counted
            // in getSerializedSize.
            output.writeUInt32(1, ((Integer) this.tableIds_.get(i)).intValue());
        }
        // Unknown fields are written last, after all known ids.
        getUnknownFields().writeTo(output);
    }
}
