package ru.belrolia.reader4.data.comment

/** Delivery state of a comment. */
enum class CommentState {
    SEND_OK
}
