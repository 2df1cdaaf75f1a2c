/*
 * Names and the create statement for user_medal, which DBHelper creates in onCreate and drops on
 * upgrade. The statement declares no primary key, so repeated medal rows are accepted. mdcount and
 * mdlimit1 are text columns declared up to 100 characters, a length SQLite does not enforce, while
 * the ids, type, level and quality are int.
 */
package com.lanveria.db;

public class MedalTableSchema {

    /** user_medal */
    public static final String USER_MEDAL_TABLE_NAME = "user_medal";

    /** user_medal.mdid */
    public static final String USER_MEDAL_MDID = "mdid";

    /** user_medal.mdsid */
    public static final String USER_MEDAL_MDSID = "mdsid";

    /** user_medal.mdtype */
    public static final String USER_MEDAL_MDTYPE = "mdtype";

    /** user_medal.mdcount */
    public static final String USER_MEDAL_MDCOUNT = "mdcount";

    /** user_medal.mdlimit1 */
    public static final String USER_MEDAL_MDLIMIT1 = "mdlimit1";

    /** user_medal.mdlevel */
    public static final String USER_MEDAL_MDLEVEL = "mdlevel";

    /** user_medal.mdname */
    public static final String USER_MEDAL_MDNAME = "mdname";

    /** user_medal.mdquality */
    public static final String USER_MEDAL_MDQUALITY = "mdquality";

    /** user_medal.mddesc */
    public static final String USER_MEDAL_MDDESC = "mddesc";

    /** user_medal创建语句 */
    public static final String CREATE_USER_MEDAL_SQL = "create table "
            + USER_MEDAL_TABLE_NAME + "(" + USER_MEDAL_MDID
            + " int," + USER_MEDAL_MDSID + " int,"
            + USER_MEDAL_MDTYPE + " int," + USER_MEDAL_MDCOUNT
            + " varchar(100)," + USER_MEDAL_MDLIMIT1
            + " varchar(100)," + USER_MEDAL_MDLEVEL + " int,"
            + USER_MEDAL_MDNAME + " varchar(45)," + USER_MEDAL_MDQUALITY
            + " int," + USER_MEDAL_MDDESC + " varchar(256)" + ")";

}
