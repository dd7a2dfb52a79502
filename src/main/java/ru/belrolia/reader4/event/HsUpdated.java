package ru.belrolia.reader4.event;

/** Posted when the handshake has been updated, so the menu and the news tabs are rebuilt. */
public class HsUpdated extends BaseEvent {
}
