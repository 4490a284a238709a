/*
 * Holds the user id that the user info endpoint returns, filled by Gson.
 */
package com.live.cc.net.response;

public class UserInfoResponse {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }
}
