/*
 * Decodes a Base64 string into a file and opens it in whatever app handles the MIME type for its
 * extension. Each launch method first writes the decoded bytes through a private helper, which
 * returns null on any failure. It then builds an ACTION_VIEW intent on the file's Uri; a null file
 * means no activity is started. launchPDFIntent names its file through FileUtils.savePDFFile from
 * the receipt item, name and ref. It falls back to launchDocumentIntent when the fragment has no
 * context or the PDF could not be written.
 */
package com.galvadex.lineadirecta.data.manager

import android.content.Context
import android.content.Intent
import android.util.Base64

import androidx.fragment.app.Fragment

import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.data.utils.getUri
import com.galvadex.lineadirecta.domain.manager.DocumentManager
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel

import java.io.File
import java.io.FileOutputStream

class ContextDocumentManager(private val fragment: Fragment) : DocumentManager {

    private val DOCUMENT_INTENT_CODE = 5002

    override fun launchDocumentIntent(document: String, extension: String) {
        // When decoding or writing fails the helper yields null, the let block is skipped and
        // nothing is opened.
        getFileFromBase64String(document, extension)?.let { file ->
            Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(file.getUri(fragment.requireContext()), FileUtils.getMimeTypeFromExtension(extension))
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Lets the receiving app read the Uri passed as the intent data.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                fragment.requireContext().startActivity(this)
            }
        }
    }

    /**
     * Writes the decoded bytes into the file that FileUtils.createDocumentFile returns.
     * runCatching turns any failure into null, including bad Base64, an IO error or requireContext
     * throwing. apply returns the File itself, not the stream result.
     */
    private fun getFileFromBase64String(base64: String, extension: String): File? =
        runCatching {
            FileUtils.createDocumentFile(fragment.requireContext(), extension).apply {
                // use closes the stream whether or not decoding or writing throws.
                FileOutputStream(this).use { stream ->
                    stream.write(Base64.decode(base64.toByteArray(), Base64.DEFAULT))
                    stream.flush()
                }
            }
        }.getOrNull()

    override fun launchPDFIntent(
        name: String?,
        document: String,
        extension: String,
        item: ResponseListReceiptsModel,
        ref: String?
    ) {
        // The elvis branch runs when this whole chain yields null: either there is no context or
        // getPDFFromBase64String failed. The document is then decoded again into a
        // createDocumentFile file.
        fragment.context?.let { context ->
            getPDFFromBase64String(name, document, extension, item, ref, context)?.let { file ->

                fragment.context?.let {
                    Intent(Intent.ACTION_VIEW).apply {
                        setDataAndType(file.getUri(fragment.requireContext()), FileUtils.getMimeTypeFromExtension(extension))
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        fragment.requireContext().startActivity(this)
                    }
                }
            }
        } ?: kotlin.run {
            launchDocumentIntent(document, extension)
        }
    }

    /**
     * Same decode-and-write steps as getFileFromBase64String, but the target file comes from
     * FileUtils.savePDFFile with the name, receipt item and ref; any exception gives null.
     */
    private fun getPDFFromBase64String(
        name: String?,
        base64: String,
        extension: String,
        item: ResponseListReceiptsModel,
        ref: String?,
        context: Context
    ): File? =
        runCatching {
            FileUtils.savePDFFile(name, extension, item, ref, context).apply {
                FileOutputStream(this).use { stream ->
                    stream.write(Base64.decode(base64.toByteArray(), Base64.DEFAULT))
                    stream.flush()
                }
            }
        }.getOrNull()
}
