/*
 * Table and column names for the local database, and the create statements built from them.
 * DBHelper runs the five create statements here plus the user_medal one from MedalTableSchema, and
 * drops the same tables by these names on upgrade. Each create statement is concatenated from the
 * column constants, so renaming a constant changes the column only in newly created databases.
 * Existing files keep their old columns until the version number in DBHelper is raised and
 * onUpgrade rebuilds them.
 */
package com.lanveria.db;

/**
 * CREATE_G_TABLE_SQL expands to "create table g_table (tid integer primary key,tname
 * text,tplayermax integer,tbuymin integer,tbuymax integer,ttype integer)". G_TABLE_COLUMNS lists
 * the same six names in that order, so a cursor over that projection has tid at index 0 and ttype
 * at 5. exp_level_table's varchar lid is its primary key, so a repeated lid fails on insert.
 * order_record and user_friend declare no key and accept duplicate rows, and SQLite does not
 * enforce the varchar lengths.
 */
public class DbSchema {

    /** g_table */
    public static final String G_TABLE_NAME = "g_table";

    /** exp_level_table */
    public static final String EXP_LEVEL_TABLE_NAME = "exp_level_table";

    /** order_record */
    public static final String ORDER_RECORD_TABLE_NAME = "order_record";

    /** user_friend */
    public static final String USER_FRIEND_TABLE_NAME = "user_friend";

    /** TAOTAI桌子表 */
    public static final String TAOTAI_TABLE_NAME = "taotai_table";

    /** g_table.tid */
    public static final String G_TABLE_TID = "tid";

    /** g_table.tname */
    public static final String G_TABLE_TNAME = "tname";

    /** g_table.tplayermax */
    public static final String G_TABLE_TPLAYERMAX = "tplayermax";

    /** g_table.tbuymin */
    public static final String G_TABLE_TBUYMIN = "tbuymin";

    /** g_table.tbuymax */
    public static final String G_TABLE_TBUYMAX = "tbuymax";

    /** g_table.ttype */
    public static final String G_TABLE_TTYPE = "ttype";

    /** order_record.mid */
    public static final String ORDER_RECORD_MID = "mid";

    /** order_record.order_id */
    public static final String ORDER_RECORD_ORDER_ID = "order_id";

    /** order_record.time */
    public static final String ORDER_RECORD_TIME = "time";

    /** order_record.product_name */
    public static final String ORDER_RECORD_PRODUCT_NAME = "product_name";

    /** order_record.is_payment */
    public static final String ORDER_RECORD_IS_PAYMENT = "is_payment";

    /** level_table.level_lid */
    public static final String LEVEL_LID = "level_lid";

    /** level_table.level_lpid */
    public static final String LEVEL_LPID = "level_lpid";

    /** level_table.level_llevel */
    public static final String LEVEL_LLEVEL = "level_llevel";

    /** level_table.level_lname */
    public static final String LEVEL_LNAME = "level_lname";

    /** level_table.level_lchips */
    public static final String LEVEL_LCHIPS = "level_lchips";

    /** exp_level.explevel_lid */
    public static final String EXP_LEVEL_LID = "explevel_lid";

    /** exp_level.explevel_exp */
    public static final String EXP_LEVEL_EXP = "explevel_exp";

    /** exp_level.explevel_desc */
    public static final String EXP_LEVEL_DESC = "explevel_desc";

    /** user_friend.mid */
    public static final String USER_FRIEND_MID = "mid";

    /** user_friend.fmid */
    public static final String USER_FRIEND_FMID = "fmid";

    /**
     * DBHelper hands this name to SQLiteOpenHelper; a different name opens a separate, empty
     * database file.
     */
    public static final String DB_FILE_NAME = "texas.db";

    /**
     * Third column of user_friend in CREATE_USER_FRIEND_SQL, after mid and fmid, all typed int.
     * ORDER_RECORD_MID and USER_FRIEND_MID are both "mid", so a join of those tables needs
     * table-qualified names.
     */
    public static final String USER_FRIEND_ISFRIEND = "isfriend";

    /** taotai_table.tatid */
    public static final String TAOTAI_TATID = "tatid";

    /** taotai_table.taafee */
    public static final String TAOTAI_TAAFEE = "taafee";

    /** taotai_table.taservice */
    public static final String TAOTAI_TASERVICE = "taservice";

    /** taotai_table.taname */
    public static final String TAOTAI_TANAME = "taname";

    /** taotai_table.taplayerspace */
    public static final String TAOTAI_TAPLAYERSPACE = "taplayerspace";

    /** taotai_table.tabuymin */
    public static final String TAOTAI_TABUYMIN = "tabuymin";

    /** taotai_table.tabuymax */
    public static final String TAOTAI_TABUYMAX = "tabuymax";

    /** taotai_table.tatype */
    public static final String TAOTAI_TATYPE = "tatype";

    /** taotai_table.taplay */
    public static final String TAOTAI_TAPLAY = "taplay";

    /** taotai_table.tastate */
    public static final String TAOTAI_TASTATE = "tastate";

    /** g_table创建语句 */
    public static final String CREATE_G_TABLE_SQL = "create table "
            + G_TABLE_NAME + " ("
            + G_TABLE_TID + " integer primary key,"
            + G_TABLE_TNAME + " text,"
            + G_TABLE_TPLAYERMAX + " integer,"
            + G_TABLE_TBUYMIN + " integer,"
            + G_TABLE_TBUYMAX + " integer,"
            + G_TABLE_TTYPE + " integer"
            + ")";

    /** exp_level_table创建语句 */
    public static final String CREATE_EXP_LEVEL_TABLE_SQL = "create table "
            + EXP_LEVEL_TABLE_NAME + "("
            + EXP_LEVEL_LID + " varchar(10) primary key,"
            + EXP_LEVEL_EXP + " integer,"
            + EXP_LEVEL_DESC + " varchar(30)"
            + ")";

    /** order_record创建语句 */
    public static final String CREATE_ORDER_RECORD_SQL = "create table "
            + ORDER_RECORD_TABLE_NAME + "(" + ORDER_RECORD_MID + " varchar(15),"
            + ORDER_RECORD_ORDER_ID + " varchar(30),"
            + ORDER_RECORD_TIME + " varchar(30),"
            + ORDER_RECORD_PRODUCT_NAME + " varchar(30),"
            + ORDER_RECORD_IS_PAYMENT + " int" + ")";

    /** user_friend创建语句 */
    public static final String CREATE_USER_FRIEND_SQL = "create table "
            + USER_FRIEND_TABLE_NAME + "("
            + USER_FRIEND_MID + " int,"
            + USER_FRIEND_FMID + " int,"
            + USER_FRIEND_ISFRIEND + " int"
            + ")";

    /** taotai_table创建语句 */
    public static final String CREATE_TAOTAI_TABLE_SQL = "create table "
            + TAOTAI_TABLE_NAME
            + " ("
            + TAOTAI_TATID + " integer primary key,"
            + TAOTAI_TAAFEE + " integer,"
            + TAOTAI_TASERVICE + " integer,"
            + TAOTAI_TANAME + " text,"
            + TAOTAI_TAPLAYERSPACE + " integer,"
            + TAOTAI_TABUYMIN + " integer,"
            + TAOTAI_TABUYMAX + " integer,"
            + TAOTAI_TAPLAY + " integer,"
            + TAOTAI_TASTATE + " integer,"
            + TAOTAI_TATYPE + " integer"
            + ")";

    /**
     * Comma-separated ids with no spaces, kept in the written order rather than numeric order (78
     * comes before 72 and 71); code that splits it needs to split on commas only.
     */
    public static final String SUPPORTED_TYPE_IDS = "1,4,7,10,13,16,19,35,37,40,43,44,45,78,72,71,73,74,75,76,77,79,84";

    /** g_table的列 */
    public static final String[] G_TABLE_COLUMNS = new String[] {
            G_TABLE_TID,
            G_TABLE_TNAME,
            G_TABLE_TPLAYERMAX,
            G_TABLE_TBUYMIN,
            G_TABLE_TBUYMAX,
            G_TABLE_TTYPE
    };

}
