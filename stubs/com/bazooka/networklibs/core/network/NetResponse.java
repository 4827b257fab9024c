// Replacement for the network library's reply envelope (the library is not served).
package com.bazooka.networklibs.core.network;

public class NetResponse<T> {
    private int status;
    private String message;
    private T data;

    public int getStatus() { return status; }
    public String getMessage() { return message; }
    public T getData() { return data; }
}
