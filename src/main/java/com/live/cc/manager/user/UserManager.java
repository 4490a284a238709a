package com.live.cc.manager.user;

import unnamed.CacheUtils;

/**
 * The signed-in user, kept in CacheUtils under "user_id" and "token" once signed in.
 */
public class UserManager {
    private static final UserManager instance = new UserManager();

    public static UserManager getInstance() {
        return instance;
    }

    public String getUserId() {
        return CacheUtils.getInstance().get("user_id", "");
    }

    public String getToken() {
        return CacheUtils.getInstance().get("token", "");
    }
}
