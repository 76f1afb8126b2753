/*
 * Immutable value: all three fields are final and set only by the constructor, so a changed
 * account needs a new object. Name and password are stored as given, without null checks.
 */
package com.uc108.mobile.tcy.userlibrary;

/**
 * A stored account: id, login name and password.
 */
public class UserInfo {
    private final int userId;
    private final String name;
    private final String password;

    public UserInfo(int userId, String name, String password) {
        this.userId = userId;
        this.name = name;
        this.password = password;
    }

    public int getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
