/*
 * Gson-mapped wrapper for the JSON "rooms" array, with each element deserialized into a
 * CommentChatRoomResponse.
 */
package ru.belrolia.reader4.data.comment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommentChatRoomsResponse implements Serializable {

    public static final long serialVersionUID = -12193244811623995L;

    @Expose
    @SerializedName("rooms")
    public List<CommentChatRoomResponse> mRooms;

    public List<CommentChatRoomResponse> getRooms() {
        return mRooms;
    }

    /**
     * Delegates to the list's hash, which combines each room's hashCode in list order. It throws
     * NullPointerException when the rooms key was absent.
     */
    @Override
    public int hashCode() {
        return mRooms.hashCode();
    }
}
