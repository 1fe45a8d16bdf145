// Stand-in for the vendor HTTP library's DataModel: the {code, message, data} envelope of a server answer.
package com.makeup.library.http;

public class DataModel<T> {

    public String code;

    public String message;

    public T data;

    @Override
    public String toString() {
        return "DataModel{code='" + code + "', message='" + message + "', data=" + data + '}';
    }
}
