package com.galvadex.lineadirecta.data.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.galvadex.lineadirecta.data.IMAGE_EXTENSION
import com.galvadex.lineadirecta.data.IMAGE_UPLOAD_MAX_SIZE_BYTES
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object FileUtils {

    private const val URI_FILES_FOLDER = "uri_files"
    private const val SHARED_IMAGES_FOLDER = "images"
    private const val DOCUMENTS_FOLDER = "documents"
    private const val FILE_DATE_PATTERN = "yyyyMMdd_HHmmss"
    private const val KILOBYTE = 1024.0
    private const val MEGABYTE = 1024.0 * 1024.0

    /**
     * A file Uri gives its own file. A content Uri is copied into the app cache under its display
     * name, so the same Uri always gives the same file, and a new call overwrites the copy. Throws
     * when the content cannot be read.
     */
    fun getFileFromUri(context: Context, uri: Uri): File {
        if (uri.scheme == null || uri.scheme == "file") {
            return File(requireNotNull(uri.path) { "Uri without path: $uri" })
        }
        val folder = File(context.cacheDir, URI_FILES_FOLDER).apply { mkdirs() }
        val name = StringsUtils.getFileName(uri, context).takeIf { it.isNotBlank() }
            ?: "file_${uri.toString().hashCode()}"
        val file = File(folder, name)
        val input = requireNotNull(context.contentResolver.openInputStream(uri)) { "Uri not readable: $uri" }
        input.use { stream ->
            FileOutputStream(file).use { output -> stream.copyTo(output) }
        }
        return file
    }

    /**
     * Path of a local copy of the Uri content, or null when the content cannot be read.
     */
    fun getPathFromInputStreamUri(context: Context, uri: Uri): String? =
        runCatching { getFileFromUri(context, uri).absolutePath }.getOrNull()

    /**
     * Size as shown to the user, with a dot as decimal separator: "850.25 KB", "1.50 MB". An
     * unknown size gives null.
     */
    fun getFileSize(context: Context, uri: Uri): String? {
        val bytes: Long = if (uri.scheme == null || uri.scheme == "file") {
            uri.path?.let { File(it) }?.takeIf { it.exists() }?.length() ?: return null
        } else {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) cursor.getLong(index) else null
            } ?: return null
        }
        return if (bytes < MEGABYTE) {
            String.format(Locale.US, "%.2f KB", bytes / KILOBYTE)
        } else {
            String.format(Locale.US, "%.2f MB", bytes / MEGABYTE)
        }
    }

    /**
     * The extension may come with or without its dot and in any case: "pdf", ".PDF". Unknown
     * extensions give the generic type, so any viewer may be offered.
     */
    fun getMimeTypeFromExtension(extension: String): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.removePrefix(".").lowercase(Locale.ROOT))
            ?: "*/*"

    /**
     * Extension without dot, from the content type of the Uri, else from its name. Empty when
     * neither tells it.
     */
    fun getFileExtensionFromUri(context: Context, uri: Uri): String =
        context.contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: MimeTypeMap.getFileExtensionFromUrl(uri.toString()).takeIf { it.isNotEmpty() }
            ?: StringsUtils.getFileName(uri, context).substringAfterLast('.', "")

    /**
     * Writes the bitmap into the app cache as name plus the extension of mimeType, and returns a
     * content Uri other apps can read, e.g. to share it.
     */
    fun uriFromBitmap(
        context: Context,
        bitmap: Bitmap,
        format: Bitmap.CompressFormat,
        mimeType: String,
        name: String
    ): Uri {
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
            ?: mimeType.substringAfter('/')
        val folder = File(context.cacheDir, SHARED_IMAGES_FOLDER).apply { mkdirs() }
        val file = File(folder, "$name.$extension")
        FileOutputStream(file).use { output -> bitmap.compress(format, 100, output) }
        return file.getUri(context)
    }

    /**
     * A new empty file for the camera, in the pictures folder of the app.
     */
    fun createImageFile(context: Context): File {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir
        folder.mkdirs()
        return File.createTempFile("JPEG_${timestamp()}_", IMAGE_EXTENSION, folder)
    }

    /**
     * A new empty file in the app cache with the given extension ("pdf" or ".pdf").
     */
    fun createDocumentFile(context: Context, extension: String): File {
        val folder = File(context.cacheDir, DOCUMENTS_FOLDER).apply { mkdirs() }
        return File(folder, "document_${timestamp()}.${extension.removePrefix(".")}")
    }

    /**
     * The file a downloaded document is saved to, in the downloads folder of the app. Its name is
     * the given name, else the reference and date of the receipt; an existing file of that name is
     * replaced.
     */
    fun savePDFFile(
        name: String?,
        extension: String,
        item: ResponseListReceiptsModel,
        ref: String?,
        context: Context
    ): File {
        val folder = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        folder.mkdirs()
        val baseName = name?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(ref ?: item.polRef, item.dateEmission ?: item.dateMovement)
                .filter { it.isNotBlank() }
                .joinToString("_")
                .takeIf { it.isNotBlank() }
            ?: "document_${timestamp()}"
        val cleanExtension = extension.removePrefix(".")
        val safeName = baseName.replace(Regex("[^A-Za-z0-9._-]"), "_")
        val fileName = if (safeName.endsWith(".$cleanExtension", true)) safeName else "$safeName.$cleanExtension"
        return File(folder, fileName).apply { if (exists()) delete() }
    }

    /**
     * Compressed copy of an image for upload, at most IMAGE_UPLOAD_MAX_SIZE_BYTES, kept in the app
     * cache under the same name. The source file is never changed unless it is that same cache
     * file. A file that is no image, or already small enough, is copied as it is.
     */
    fun compress(file: File, context: Context): File {
        val target = File(context.cacheDir, file.name)
        val compressed = File.createTempFile("compress", IMAGE_EXTENSION, context.cacheDir)
        try {
            if (file.length() > IMAGE_UPLOAD_MAX_SIZE_BYTES && compressImage(file, compressed, IMAGE_UPLOAD_MAX_SIZE_BYTES)) {
                compressed.copyTo(target, overwrite = true)
            } else if (file.canonicalPath != target.canonicalPath) {
                file.copyTo(target, overwrite = true)
            }
        } finally {
            compressed.delete()
        }
        return target
    }

    private fun timestamp(): String = SimpleDateFormat(FILE_DATE_PATTERN, Locale.US).format(Date())
}
