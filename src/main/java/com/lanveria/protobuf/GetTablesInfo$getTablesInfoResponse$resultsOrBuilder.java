/*
 * Read-only view shared by the results message and its builder: the optional result value, its
 * presence flag and the table info entries.
 */
package com.lanveria.protobuf;

import com.google.protobuf2.MessageOrBuilder;

import java.util.List;

public interface GetTablesInfo$getTablesInfoResponse$resultsOrBuilder extends MessageOrBuilder {
    GetTablesInfo$getTablesInfoResponse$tableInfo getATables(int i);

    int getATablesCount();

    List getATablesList();

    GetTablesInfo$getTablesInfoResponse$tableInfoOrBuilder getATablesOrBuilder(int i);

    List getATablesOrBuilderList();

    int getResult();

    boolean hasResult();
}
