/*
 * Read methods for the list of int table ids, shared by the message and its builder.
 */
package com.lanveria.protobuf;

import com.google.protobuf2.MessageOrBuilder;

import java.util.List;

public interface GetTablesInfo$getTablesInfoRequest$parameterOrBuilder extends MessageOrBuilder {
    int getTableIds(int i);

    int getTableIdsCount();

    List getTableIdsList();
}
