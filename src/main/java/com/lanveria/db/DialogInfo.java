/*
 * Mutable holder for a dialog's title, subtitle, body, footer and count. The strings start as ""
 * and the count as 0, so a getter returns null only after its setter was given null.
 */
package com.lanveria.db;

public class DialogInfo {

    private String title = "";
    private String subtitle = "";
    private String body = "";
    private String footer = "";
    private int count = 0;

    public void setTitle(String t) {
        title = t;
    }

    /**
     * The parameter is named title, but it is stored in subtitle.
     */
    public void setSubtitle(String title) {
        subtitle = title;
    }

    public void setBody(String msg) {
        body = msg;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setCount(int c) {
        count = c;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getBody() {
        return body;
    }

    public String getFooter() {
        return footer;
    }

    public int getCount() {
        return count;
    }

}
