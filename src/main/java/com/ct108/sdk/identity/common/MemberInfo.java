/*
 * An immutable pair of account name and password, which IdentityManager rebuilds from preferences
 * for the last signed-in user.
 */
package com.ct108.sdk.identity.common;

/** A signed-in own account. */
public class MemberInfo {
    private final String name;
    private final String password;

    public MemberInfo(String name, String password) {
        this.name = name;
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public String getPassword() {
        return password;
    }
}
