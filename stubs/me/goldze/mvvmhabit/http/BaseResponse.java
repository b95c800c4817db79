package me.goldze.mvvmhabit.http;

/**
 * Stand-in for mvvmhabit's BaseResponse: the backend's answer, ok for code 200.
 */
public class BaseResponse<T> {
    private int code;
    private T result;

    public boolean isOk() {
        return code == 200;
    }

    public T getResult() {
        return result;
    }
}
