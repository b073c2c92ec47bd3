/*
 * Lets the user pick a PDF, either straight from the system content picker or through a
 * bottom-sheet menu of sources. launchDocument stores the caller's button callbacks and help text
 * in fields. It then opens the picker when exactly one documentation type is requested and the
 * menu when there are two or more. The menu's click handlers read those fields when tapped. The
 * picker's result is delivered through the fragment's onActivityResult, and handlePDFResult
 * accepts it only under this picker's request code with RESULT_OK, passing the chosen Uri on as a
 * string.
 */
package com.galvadex.lineadirecta.data.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.domain.manager.DocumentationManager
import com.galvadex.lineadirecta.domain.manager.DocumentationManager.SendDocumentationType
import com.google.android.material.bottomsheet.BottomSheetDialog

private const val CAMERA_INTENT_CODE = 5000
/**
 * The picker launch and handlePDFResult share this request code, so both must use the same value.
 */
private const val GALLERY_INTENT_CODE = 5001
/**
 * MIME filter for the picker, so only PDF documents are offered.
 */
private const val PDF_TYPE = "application/pdf"
private const val FIRST_ELEMENT = 0
private const val SINGLE_SIZE = 1

/**
 * Manager para interacciones genéricas al documento con la app
 */
class ContextDocumentationManager(private val fragment: Fragment) :
    DocumentationManager {
    private var imageUri: Uri? = null
    /**
     * These fields are set by launchDocument and read later by the menu's click handlers. Each may
     * be null, in which case a tap only dismisses the menu.
     */
    private var documentationListener: (() -> Unit)? = null
    private var cameraListener: (() -> Unit)? = null
    private var galleryListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    /**
     * When empty, the help TextView in the menu is left untouched.
     */
    private var helpText = ""

    override fun launchDocument(
        args: Set<SendDocumentationType>,
        cameraButtonListener: (() -> Unit)?,
        galleryButtonListener: (() -> Unit)?,
        documentsButtonListener: (() -> Unit)?,
        cancelButtonListener: (() -> Unit)?,
        helpText: String
    ) {
        this.cameraListener = cameraButtonListener
        this.galleryListener = galleryButtonListener
        this.documentationListener = documentsButtonListener
        this.cancelListener = cancelButtonListener
        this.helpText = helpText
        // A set of one type opens the picker directly, a set of two shows the menu, and an empty
        // set only updates the stored callbacks.
        if (args.isNotEmpty()) {
            when (args.size) {
                SINGLE_SIZE -> {
                    // A Set has no index, so elementAt walks its iterator to the first entry.
                    args.elementAt(FIRST_ELEMENT).run {
                        startActivityForResult(this)
                    }
                }
                else -> {
                    showSourceSelectorDialog()
                }
            }
        }
    }

    /**
     *  Funcionalidades para mostrar el contenido gráfico
     */
    private fun showSourceSelectorDialog() {
        // When the fragment is detached, context is null and no dialog is shown.
        fragment.context?.let {
            getPictureSourceSelectorDialog(it).show()
        }
    }

    override fun handlePDFResult(
        requestCode: Int,
        resultCode: Int,
        data: Any?,
        action: (uri: String?) -> Unit
    ) {
        // Any other request code or a non-OK result is ignored, as is an OK result whose Intent
        // carries no Uri.
        when {
            resultCode == Activity.RESULT_OK && requestCode == GALLERY_INTENT_CODE -> {
                (data as Intent).data?.let { uri ->
                    action.invoke(uri.toString())
                }
            }
        }
    }

    private fun startActivityForResult(sendDocumentationType: SendDocumentationType) {
        // Launched through the fragment, so the result returns to the fragment's onActivityResult
        // under GALLERY_INTENT_CODE.
        fragment.startActivityForResult(getGalleryIntent(), GALLERY_INTENT_CODE)
    }

    /********************************************
     * Servicios para dialogo selector de imagen
     *******************************************/

    /**
     * Elegir fuente de imagen
     */
    private fun getPictureSourceSelectorDialog(context: Context) = BottomSheetDialog(context).apply dialog@{
        setContentView(
            fragment.layoutInflater.inflate(R.layout.dialog_select_picture_source, null).apply {
                // this@dialog refers to the BottomSheetDialog being built, not the inflated View
                // that is the inner receiver.
                setDialogListeners(this@dialog, this)
            }
        )
    }

    /**
     * Inicializar listeners de los diferentes botones de la dialogo
     */
    private fun setDialogListeners(dialog: BottomSheetDialog, view: View) {
        val tvCamera =
            view.findViewById<TextView>(R.id.tvDialogSelectPictureSourceCamera)
        val tvGallery =
            view.findViewById<TextView>(R.id.tvDialogSelectPictureSourceGallery)
        // Each option dismisses the sheet first and then runs its stored callback.
        tvCamera.setOnClickListener {
            dialog.dismiss()
            cameraListener?.invoke()
        }
        tvGallery.setOnClickListener {
            dialog.dismiss()
            galleryListener?.invoke()
        }
        view.findViewById<TextView>(R.id.tvDialogSelectDocumentsSource).setOnClickListener {
            dialog.dismiss()
            documentationListener?.invoke()
        }
        // Cancel fires on back press or an outside tap, not on the dismiss() calls above, so this
        // callback runs only when no option was chosen.
        dialog.setOnCancelListener {
            cancelListener?.invoke()
        }
        // The help line is filled in and made visible only when help text was given.
        if (helpText.isNotEmpty()) {
            view.findViewById<TextView>(R.id.tvDialogSelectPictureSourceHelpText).run {
                this.text = helpText
                this.visibility = View.VISIBLE
            }
        }
    }

    /**
     * ACTION_GET_CONTENT with the PDF type lets the user pick an existing PDF; the returned
     * Intent's data holds its Uri.
     */
    private fun getGalleryIntent(): Intent =
        Intent(Intent.ACTION_GET_CONTENT).apply {
            type = PDF_TYPE
        }
}
