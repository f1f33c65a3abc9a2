package com.zenbeno.network.callback;

/**
 * The envelope of every answer of the servers: a code (1 is success), a message and the data.
 */
public class ApiResult<T> {

    /**
     * An int, so an envelope whose code was never set reads 0, which is not the success value 1.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
