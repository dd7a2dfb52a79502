package ru.belrolia.reader4.util.network;

/**
 * The outcome of one NetworkWrapper request: status code (-1 when the request failed), status message, body and the
 * Last-Modified header.
 */
public class RequestResult {
    public int responseCode;
    public String message;
    public String result;
    public String lastModified;
}
