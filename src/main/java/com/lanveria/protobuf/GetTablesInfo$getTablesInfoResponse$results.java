/*
 * Holds an optional unsigned 32-bit result (field 1) and a list of table info messages (field 2),
 * with parse, size and write logic in protocol buffer wire form. Presence of result is tracked by
 * bit 1 of bitField0_, so a result that was set to 0 differs from one never set. Each static parse
 * method creates a builder, merges the input and calls buildParsed. A shared default instance with
 * result 0 and no tables is made at class load. getSerializedSize and isInitialized each compute
 * once and cache their outcome, and writeTo runs the size pass before writing nested tables.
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
import com.google.protobuf2.MessageLite;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class GetTablesInfo$getTablesInfoResponse$results extends GeneratedMessage
        implements GetTablesInfo$getTablesInfoResponse$resultsOrBuilder {
    /**
     * Tag number for each table info entry, written as a length-delimited nested message.
     */
    public static final int ATABLES_FIELD_NUMBER = 2;
    public static final int RESULT_FIELD_NUMBER = 1;
    private static final GetTablesInfo$getTablesInfoResponse$results defaultInstance;
    private static final long serialVersionUID = 0;
    List aTables_;
    /**
     * Presence bits; only the bit with value 1, for result, is read here.
     */
    int bitField0_;
    /**
     * Cache for isInitialized: -1 means not yet checked, 1 means initialized, 0 means not.
     */
    private byte memoizedIsInitialized;
    /**
     * Cache for getSerializedSize; -1 means not yet computed.
     */
    private int memoizedSerializedSize;
    /**
     * Meaningful only when hasResult is true; otherwise it holds the default 0.
     */
    int result_;

    static {
        defaultInstance = new GetTablesInfo$getTablesInfoResponse$results(true);
        defaultInstance.initFields();
    }

    private GetTablesInfo$getTablesInfoResponse$results(GetTablesInfo$getTablesInfoResponse$results$Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    private GetTablesInfo$getTablesInfoResponse$results(boolean noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }

    public static GetTablesInfo$getTablesInfoResponse$results getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_descriptor;
    }

    /**
     * Sets the defaults reported for an absent result and an empty table list, because the noInit
     * constructor sets neither.
     */
    private void initFields() {
        this.result_ = 0;
        this.aTables_ = Collections.emptyList();
    }

    public static GetTablesInfo$getTablesInfoResponse$results$Builder newBuilder() {
        return GetTablesInfo$getTablesInfoResponse$results$Builder.create();
    }

    public static GetTablesInfo$getTablesInfoResponse$results$Builder newBuilder(GetTablesInfo$getTablesInfoResponse$results prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseDelimitedFrom(InputStream input) throws IOException {
        GetTablesInfo$getTablesInfoResponse$results$Builder builder = newBuilder();
        // A false return means the stream ended before any message began, so null is returned
        // instead of a message.
        if (builder.mergeDelimitedFrom(input)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        GetTablesInfo$getTablesInfoResponse$results$Builder builder = newBuilder();
        if (builder.mergeDelimitedFrom(input, extensionRegistry)) {
            return builder.buildParsed();
        }
        return null;
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoResponse$results$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoResponse$results$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        try {
            return ((GetTablesInfo$getTablesInfoResponse$results$Builder) newBuilder().mergeFrom(input)).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            // Caught first because it is a subclass of IOException; other I/O failures become
            // InvalidProtocolBufferException with the original kept as cause.
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        try {
            return newBuilder().mergeFrom(input, extensionRegistry).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(InputStream input) throws InvalidProtocolBufferException {
        try {
            return ((GetTablesInfo$getTablesInfoResponse$results$Builder) newBuilder().mergeFrom(input)).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        try {
            return ((GetTablesInfo$getTablesInfoResponse$results$Builder) newBuilder().mergeFrom(input, extensionRegistry)).buildParsed();
        } catch (InvalidProtocolBufferException e) {
            throw e;
        } catch (IOException e) {
            throw (InvalidProtocolBufferException) new InvalidProtocolBufferException(e.getMessage()).initCause(e);
        }
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoResponse$results$Builder) newBuilder().mergeFrom(data)).buildParsed();
    }

    public static GetTablesInfo$getTablesInfoResponse$results parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return ((GetTablesInfo$getTablesInfoResponse$results$Builder) newBuilder().mergeFrom(data, extensionRegistry)).buildParsed();
    }

    public GetTablesInfo$getTablesInfoResponse$tableInfo getATables(int index) {
        return (GetTablesInfo$getTablesInfoResponse$tableInfo) this.aTables_.get(index);
    }

    public int getATablesCount() {
        return this.aTables_.size();
    }

    public List getATablesList() {
        return this.aTables_;
    }

    /**
     * Returns the same element as getATables, seen through the read interface.
     */
    public GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder getATablesOrBuilder(int index) {
        return (GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder) this.aTables_.get(index);
    }

    /**
     * Same backing list as getATablesList, not a copy.
     */
    public List getATablesOrBuilderList() {
        return this.aTables_;
    }

    public GetTablesInfo$getTablesInfoResponse$results getDefaultInstanceForType() {
        return defaultInstance;
    }

    public int getResult() {
        return this.result_;
    }

    public int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Field 1 counts only when its presence bit is set. A result of 300 costs 1 tag byte plus
        // 2 varint bytes, so 3; an unset result costs 0.
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.result_);
        }
        for (int i = 0; i < this.aTables_.size(); i++) {
            // Each table adds its tag byte, a varint length prefix and its own serialized size; a
            // 10-byte table costs 1 + 1 + 10 = 12.
            size += CodedOutputStream.computeMessageSize(2, (MessageLite) this.aTables_.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
    }

    public boolean hasResult() {
        return (this.bitField0_ & 1) == 1;
    }

    protected GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return GetTablesInfo.internal_static_Tables_getTablesInfoResponse_results_fieldAccessorTable;
    }

    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != (byte) -1) {
            if (isInitialized == (byte) 1) {
                return true;
            }
            return false;
        }
        // The message is initialized only if every nested table is. The first failing table caches
        // 0 and stops the scan, and an empty list passes.
        for (int i = 0; i < getATablesCount(); i++) {
            if (!getATables(i).isInitialized()) {
                this.memoizedIsInitialized = (byte) 0;
                return false;
            }
        }
        this.memoizedIsInitialized = (byte) 1;
        return true;
    }

    public GetTablesInfo$getTablesInfoResponse$results$Builder newBuilderForType() {
        return newBuilder();
    }

    protected GetTablesInfo$getTablesInfoResponse$results$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new GetTablesInfo$getTablesInfoResponse$results$Builder(parent);
    }

    public GetTablesInfo$getTablesInfoResponse$results$Builder toBuilder() {
        return newBuilder(this);
    }

    protected Object writeReplace() {
        return super.writeReplace();
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        // Runs the size pass first so each table's size is cached; writeMessage needs that size
        // for the length prefix written before the table's bytes.
        getSerializedSize();
        // Uses the same presence test as getSerializedSize, so the written bytes match the
        // computed size.
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt32(1, this.result_);
        }
        // Tables are written in list order, after field 1.
        for (int i = 0; i < this.aTables_.size(); i++) {
            output.writeMessage(2, (MessageLite) this.aTables_.get(i));
        }
        getUnknownFields().writeTo(output);
    }
}
