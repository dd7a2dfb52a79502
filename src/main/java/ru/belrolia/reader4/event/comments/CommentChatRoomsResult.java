/*
 * Reports the outcome of a chat rooms request: a success flag, the rooms response, and an error
 * code and message. The constructor sets all four, and they are read through public fields or
 * getters.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.data.comment.CommentChatRoomsResponse;
import ru.belrolia.reader4.event.BaseEvent;

public class CommentChatRoomsResult extends BaseEvent {

    public boolean isSuccessful;
    public CommentChatRoomsResponse roomsResponse;
    public Integer errorCode;
    public String errorMessage;

    /**
     * Parameter names differ from the field names: response fills roomsResponse, code fills
     * errorCode, and message fills errorMessage.
     */
    public CommentChatRoomsResult(boolean isSuccessful, CommentChatRoomsResponse response, Integer code, String message) {
        this.isSuccessful = isSuccessful;
        this.roomsResponse = response;
        this.errorCode = code;
        this.errorMessage = message;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public CommentChatRoomsResponse getRoomsResponse() {
        return roomsResponse;
    }
}
