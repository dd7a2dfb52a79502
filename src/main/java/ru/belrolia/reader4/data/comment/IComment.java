package ru.belrolia.reader4.data.comment;

import android.os.Parcelable;

/**
 * One row of a comments list (a comment or an ad); the adapter picks its view by getIntType().
 */
public interface IComment extends Parcelable {
    int getIntType();
}
