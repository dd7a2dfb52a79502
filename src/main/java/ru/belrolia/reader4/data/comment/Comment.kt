/*
 * Models a comment that Gson fills from JSON and that Android passes between components as a
 * Parcelable. The parcel constructor must read fields in the same order that writeToParcel writes
 * them. The parent comment is parceled recursively through the same pair.
 */
package ru.belrolia.reader4.data.comment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem

data class Comment(
    @Expose
    @SerializedName("id")
    var id: String,
    @Expose
    @SerializedName("isActive")
    val isActive: Boolean?,
    @Expose
    @SerializedName("user")
    val user: User?,
    @Expose
    @SerializedName("body")
    var body: String?,
    @Expose
    @SerializedName("publishedAt")
    val publishedAt: Long,
    @Expose
    @SerializedName("publishedAtMicroTime")
    val publishedAtMicroTime: String?,
    @Expose
    @SerializedName("parent")
    val parent: Comment?,
    val state: CommentState = CommentState.SEND_OK
) : IComment {

    /**
     * Declared outside the primary constructor and never written to the parcel, so it is null
     * after unparceling.
     */
    @Expose
    @SerializedName("reactions")
    var reactions: ReactionsBodyItem? = null

    /**
     * A null id is read as an empty string, and state is not parceled, so it resets to SEND_OK.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()?:"",
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readParcelable(User::class.java.classLoader),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readParcelable(Comment::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // writeValue keeps null distinct from false, which the readValue cast on the reading side
        // relies on.
        parcel.writeValue(isActive)
        parcel.writeParcelable(user, flags)
        parcel.writeString(body)
        parcel.writeLong(publishedAt)
        parcel.writeString(publishedAtMicroTime)
        parcel.writeParcelable(parent, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun getIntType(): Int {
        return 10
    }

    companion object CREATOR : Parcelable.Creator<Comment> {
        override fun createFromParcel(parcel: Parcel): Comment {
            return Comment(parcel)
        }

        override fun newArray(size: Int): Array<Comment?> {
            return arrayOfNulls(size)
        }
    }
}
