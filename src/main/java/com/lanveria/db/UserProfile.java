/*
 * Mutable holder for a name, icon, mail, phone and address, all null until set. Nothing here
 * checks the values, so each getter returns exactly what its setter last received.
 */
package com.lanveria.db;

public class UserProfile {
    private String name = null;
    private String icon = null;
    private String mail = null;
    private String phone = null;
    private String address = null;

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String addr) {
        this.address = addr;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getMail() {
        return mail;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public void setName(String msg) {
        name = msg;
    }

    /**
     * The parameter is named msg, as in setName, but it sets the icon only.
     */
    public void setIcon(String msg) {
        this.icon = msg;
    }
}
