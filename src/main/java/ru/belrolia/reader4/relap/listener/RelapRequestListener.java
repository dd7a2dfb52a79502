package ru.belrolia.reader4.relap.listener;

/**
 * Told how a Relap recommendations request ended.
 */
public interface RelapRequestListener {
    void onSuccess();

    void onError(String message);
}
