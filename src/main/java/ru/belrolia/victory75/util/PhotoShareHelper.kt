/*
 * Downloads a photo through the system DownloadManager into the app's external cache dir, then
 * offers it to other apps through a share chooser. downloadFile registers a download-complete
 * receiver once, enqueues the request, and stores the title and source URL in two maps keyed by
 * the returned download id. The id-based openDownloadedAttachment queries that download, turns a
 * successful local file into a content URI and starts an ACTION_SEND chooser. If querying throws,
 * it tries the manager's own file URI and then shares the title and link as text, while
 * unregisterReceiver clears the registration flag.
 */
package ru.belrolia.victory75.util

import android.app.Activity
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.FileProvider

import aux.ShareUtils

import java.io.File
import java.util.HashMap

import ru.belrolia.victory75.R
import ru.belrolia.victory75.receiver.DownloadCompleteReceiver

object PhotoShareHelper {

    /**
     * Built lazily on first registration, and the same instance is passed to both register and
     * unregister so the unregister call matches.
     */
    private val attachmentDownloadCompleteReceive: BroadcastReceiver by lazy {
        DownloadCompleteReceiver(this)
    }
    /**
     * Keeps the receiver from being registered twice; downloadFile sets it and unregisterReceiver
     * clears it.
     */
    private var isRegisteredReceiver = false
    /**
     * Maps each download id to the title that is shared as EXTRA_TEXT or as fallback text.
     */
    private var map: HashMap<Long, String> = HashMap()
    /**
     * Maps each download id to its source URL, used only by the text-sharing fallback.
     */
    private var mapIdToDownloadUri: HashMap<Long, String> = HashMap()

    private fun getMimeType(url: String): String? {
        var type: String? = null
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        if (extension != null) {
            val mime = MimeTypeMap.getSingleton()
            type = mime.getMimeTypeFromExtension(extension)
        }

        return type
    }

    private fun openDownloadedAttachment(context: Context, pAttachmentUri: Uri, attachmentMimeType: String, title: String?) {
        var attachmentUri = pAttachmentUri

        // FileProvider.getUriForFile throws if the authority matches no declared provider or the
        // file lies outside its configured paths.
        if (ContentResolver.SCHEME_FILE == attachmentUri.scheme) {
            // Create a content:// URI instead of file:// uri.
            val path = attachmentUri.path ?: run {
                // With no path nothing can be shared, so the user only sees the error toast.
                showGeneralError(context)
                return
            }
            val attachmentFile = File(path)
            attachmentUri = FileProvider.getUriForFile(
                context,
                "ru.belrolia.victory75.FileProvider", attachmentFile
            )
        }
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_STREAM, attachmentUri)
        intent.setDataAndType(attachmentUri, attachmentMimeType)
        if (!title.isNullOrEmpty()) {
            intent.putExtra(Intent.EXTRA_TEXT, title)
        }
        // The read grant lets the chosen app open the content URI, and assigning it replaces any
        // flags set earlier.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.resources.getString(R.string.victory_sharing_image_chooser_title)
                )
            )
        } catch (e: ActivityNotFoundException) {
            // Raised when no activity can handle the chooser intent.
            showGeneralError(context)
        }

    }

    /**
     * Each call with the default fileName writes to the same file name in the cache dir.
     */
    fun downloadFile(
        activity: Activity,
        url: String,
        title: String,
        fileName: String = "sharedPhoto.png"
    ) {
        try {
            // An empty url is ignored without any message.
            if (url.isNotEmpty()) {
                val destination = File(activity.externalCacheDir, fileName)

                val uri = Uri.parse(url)

                if (!isRegisteredReceiver) {
                    val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                    activity.registerReceiver(attachmentDownloadCompleteReceive, filter)
                    isRegisteredReceiver = true
                }

                // Create request for android download manager
                val downloadManager =
                    activity.getSystemService(
                        Context.DOWNLOAD_SERVICE
                    ) as DownloadManager


                val request = DownloadManager.Request(uri)

                request.setMimeType(getMimeType(uri.toString()))
                request.setTitle(activity.getString(R.string.app_name))
                request.setDescription(activity.getString(R.string.victory_sharing_image_download_description))
                request.allowScanningByMediaScanner()
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                request.setDestinationUri(Uri.fromFile(destination))
                request.setAllowedOverMetered(true)

                // The id from enqueue keys both maps, so the id-based openDownloadedAttachment can
                // later find this download's title and URL.
                downloadManager.enqueue(request).let {
                    map[it] = title
                    mapIdToDownloadUri[it] = url
                }
            }
        } catch (exception: IllegalStateException) {
            // Only IllegalStateException is caught here, and it is reported with this fixed
            // message.
            Toast.makeText(activity, "Please insert an SD card to download file", Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * Takes the id of a finished download, which must be one recorded by downloadFile for the
     * title and fallback lookups to find anything.
     */
    internal fun openDownloadedAttachment(context: Context, downloadId: Long) {
        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        val query = DownloadManager.Query()
        query.setFilterById(downloadId)
        val cursor: Cursor = downloadManager.query(query)
        try {
            if (cursor.moveToFirst()) {
                val downloadStatus = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                val downloadUri = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                val contentMimeType = cursor.getColumnIndex(DownloadManager.COLUMN_MEDIA_TYPE)
                // getColumnIndex returns -1 for a missing column, and all three columns are needed
                // before anything is read.
                if (downloadStatus != -1 && downloadUri != -1 && contentMimeType != -1) {
                    val status = cursor.getInt(downloadStatus)
                    val downloadLocalUri: String = cursor.getString(downloadUri)
                    val attachmentMimeType: String = cursor.getString(contentMimeType)
                    // Downloads that are pending, paused or failed are skipped without any
                    // message.
                    if (status == DownloadManager.STATUS_SUCCESSFUL && downloadLocalUri != null) {
                        val attachmentUri = Uri.parse(downloadLocalUri)
                        openDownloadedAttachment(
                            context, attachmentUri, attachmentMimeType,
                            map[downloadId]
                        )
                    }
                }
            }
        } catch (e: Exception) {
            cursor?.close()
            // Fall back to the download manager's file URI, then to sharing the title and link
            var downloadedFile: Uri? = null
            try {
                downloadedFile = downloadManager.getUriForDownloadedFile(downloadId)
            } catch (ignored: Exception) {
            }

            if (downloadedFile != null) {
                try {
                    // Whatever the real file format, this path labels the shared file as
                    // image/jpeg.
                    openDownloadedAttachment(
                        context, downloadedFile, "image/jpeg",
                        map[downloadId]
                    )
                    // Returning here prevents the text fallback from also being shared.
                    return
                } catch (e: Exception) {
                }

            }
            val sharedText = map[downloadId]
            val sharedLink = mapIdToDownloadUri[downloadId]
            // Text is shared only when both the title and the URL for this id are non-empty.
            if (!sharedText.isNullOrEmpty() && !sharedLink.isNullOrEmpty()) {
                try {
                    ShareUtils.shareText(context, sharedText, sharedLink)
                } catch (exception: Exception) {
                }
            }
        } finally {
            // Closes the cursor on every path, including after the fallback branch.
            cursor?.close()
        }
    }

    fun showGeneralError(ctx: Context) {
        Toast.makeText(
            ctx,
            ctx.resources.getString(R.string.victory_sharing_image_error_open),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Errors while unregistering are ignored, and the flag is still cleared so the next download
     * registers again.
     */
    fun unregisterReceiver(ctx: Context) {
        if (isRegisteredReceiver) {
            try {
                ctx.unregisterReceiver(attachmentDownloadCompleteReceive)
            } catch (exception: Exception) {
            }
            isRegisteredReceiver = false
        }
    }
}
