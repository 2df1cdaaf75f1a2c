/*
 * Plain public-field holder whose members mirror the user_medal columns in MedalTableSchema, with
 * the int columns as int and the varchar ones as String.
 */
package com.lanveria.db;

public class OrderRecord {
    /** user_medal.mdsid */
    public int medalSetId;
    /** user_medal.mdid */
    public int medalId;
    /** user_medal.mdlevel */
    public int level;
    /** user_medal.mdcount */
    public String count;
    /** user_medal.mdname */
    public String name;
    /** user_medal.mdtype */
    public int type;
    /** user_medal.mddesc */
    public String desc;
    /** user_medal.mdquality */
    public int quality;
    /** user_medal.mdlimit1 */
    public String limit;

}
