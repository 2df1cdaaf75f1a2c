/*
 * One experience level read from an <exp> element by ExpLevelXmlHandler, held as three strings
 * that stay null when an attribute is missing.
 */
package com.lanveria.db;

public class ExpLevel {
    private String levelId = null;
    private String exp = null;
    private String desc = null;

    public String getLevelId() {
        return levelId;
    }

    public String getExp() {
        return exp;
    }

    public String getDesc() {
        return desc;
    }

    public void setLevelId(String lid) {
        levelId = lid;
    }

    public void setExp(String exp) {
        this.exp = exp;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
