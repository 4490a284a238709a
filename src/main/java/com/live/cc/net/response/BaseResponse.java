package com.live.cc.net.response;

/**
 * The server's envelope: {code, msg, data}, and is_more on paged lists.
 */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
    public boolean is_more;
}
