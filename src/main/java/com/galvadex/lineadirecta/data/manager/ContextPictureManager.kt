/*
 * Lets a fragment pick a picture or a PDF from the camera, the gallery or a document picker, and
 * hands the chosen URI string back. launchPictureIntent stores the model's listeners, help text
 * and optional custom request code, and clears the last camera URI. It then either starts the
 * single requested source directly or, when there are several sources, shows a bottom-sheet
 * chooser whose buttons start the matching activity. The fragment must pass its activity results
 * to handlePictureResult, which reads the URI from the camera file it created or from the returned
 * intent, depending on the request code. All of this lives in mutable fields, so each launch
 * overwrites the state of the previous one.
 */
package com.galvadex.lineadirecta.data.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.FileUtils
import com.galvadex.lineadirecta.domain.replaceWithSpace
import com.google.android.material.bottomsheet.BottomSheetDialog

private const val SINGLE_SIZE = 1
private const val FIRST_ELEMENT = 0
private const val PICTURE_TYPE = "image/*"
private const val PDF_TYPE = "application/pdf"
/**
 * These are the default request codes; a model's extra replaces the camera and gallery codes but
 * never the document code.
 */
private const val CAMERA_INTENT_CODE = 5000
private const val GALLERY_INTENT_CODE = 5001
private const val DOCUMENT_INTENT_CODE = 5002

class ContextPictureManager(
    private val cameraActivity: Class<out Activity>
) : PictureManager {

    private var cameraListener: (() -> Unit)? = null
    private var galleryListener: (() -> Unit)? = null
    private var cancelListener: (() -> Unit)? = null
    private var documentsListener: (() -> Unit)? = null

    private var isFromDocumentation: Boolean = false

    /**
     * This is the URI of the file the camera is told to write to; it is set only by
     * getCameraIntent and read back when the result arrives.
     */
    private var imageUri: Uri? = null
    private var helpText: String = ""

    /**
     * This optional request code comes from the model; when it is set, camera and gallery results
     * arrive under it instead of under the defaults.
     */
    private var extraCustom: Int? = null

    override fun launchPictureIntent(fragment: Fragment, pictureIntent: PictureManager.PictureIntentModel) {
        cameraListener = pictureIntent.cameraButtonListener
        galleryListener = pictureIntent.galleryButtonListener
        cancelListener = pictureIntent.cancelButtonListener
        documentsListener = pictureIntent.documentsButtonListener
        isFromDocumentation = pictureIntent.isFromDocumentation
        helpText = pictureIntent.text
        extraCustom = pictureIntent.extra
        imageUri = null

        // With no sources nothing happens. Exactly one source skips the chooser; for example, args
        // holding only GALLERY starts the gallery at once, while two or more sources show the
        // dialog.
        if (pictureIntent.args.isNotEmpty()) {
            when (pictureIntent.args.size) {
                SINGLE_SIZE -> startActivityForResult(fragment, pictureIntent.args.elementAt(FIRST_ELEMENT))
                else -> showPictureSourceSelectorDialog(fragment)
            }
        }
    }

    override fun handlePictureResult(requestCode: Int, resultCode: Int, data: Any?, action: (String) -> Unit) {
        // Any result other than RESULT_OK, such as a cancelled picker, is ignored, and action is
        // not called.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                CAMERA_INTENT_CODE -> imageUri?.toString()?.let {
                    action(it.replaceWithSpace())
                }

                GALLERY_INTENT_CODE -> (data as Intent).data?.toString()?.let {
                    action(it.replaceWithSpace())
                }

                // Document URIs reach action unchanged, without the replaceWithSpace step that
                // camera and gallery URIs go through.
                DOCUMENT_INTENT_CODE -> (data as Intent).data?.toString()?.let {
                    action(it)
                }

                else -> {
                    // A custom code cannot tell camera from gallery, so the stored camera URI wins
                    // when present. imageUri is cleared on each launch and set only by
                    // getCameraIntent.
                    extraCustom?.let {
                        if (requestCode == it) {
                            imageUri?.toString()?.let {
                                action(it.replaceWithSpace())
                            } ?: run {
                                (data as Intent).data?.toString()?.let {
                                    action(it.replaceWithSpace())
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun startActivityForResult(fragment: Fragment, type: PictureManager.PictureIntentType) {
        when (type) {
            // When the custom code is present, it replaces the camera and gallery codes, so their
            // results land in the else branch of handlePictureResult. For example, with extra 42,
            // a camera result comes back under 42 and is resolved from imageUri.
            PictureManager.PictureIntentType.CAMERA -> fragment.startActivityForResult(
                getCameraIntent(fragment),
                extraCustom ?: CAMERA_INTENT_CODE
            )
            PictureManager.PictureIntentType.GALLERY -> fragment.startActivityForResult(
                getGalleryIntent(),
                extraCustom ?: GALLERY_INTENT_CODE
            )
            // The document picker always uses its fixed code, so its result is matched by the
            // DOCUMENT_INTENT_CODE branch even when a custom extra is set.
            PictureManager.PictureIntentType.DOCUMENT -> fragment.startActivityForResult(
                getDocumentsIntent(),
                DOCUMENT_INTENT_CODE
            )
            else -> Unit
        }
    }

    /**
     * If the fragment has no context, the chooser is simply not shown and no listener runs.
     */
    private fun showPictureSourceSelectorDialog(fragment: Fragment) {
        fragment.context?.let {
            getPictureSourceSelectorDialog(it, fragment).show()
        }
    }

    private fun getPictureSourceSelectorDialog(context: Context, fragment: Fragment): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val view: View = fragment.layoutInflater.inflate(R.layout.dialog_select_picture_source, null)
        setDialogListeners(fragment, dialog, view)
        dialog.setContentView(view)
        return dialog
    }

    private fun setDialogListeners(fragment: Fragment, dialog: BottomSheetDialog, view: View) {
        val tvCamera = view.findViewById<TextView>(R.id.tvDialogSelectPictureSourceCamera)
        val tvStorage = view.findViewById<TextView>(R.id.tvDialogSelectPictureSourceGallery)
        val tvDocuments = view.findViewById<TextView>(R.id.tvDialogSelectDocumentsSource)
        val separatorCepsa = view.findViewById<View>(R.id.separatorCepsa)

        // The documents option is shown only when the model marks the launch as coming from
        // documentation.
        if (isFromDocumentation.not()) {
            tvDocuments.visibility = View.GONE
        }

        // Cancel fires on a back press or a touch outside the sheet, not on dismiss(), so the
        // button handlers below never trigger cancelListener.
        dialog.setOnCancelListener {
            cancelListener?.invoke()
        }

        // Each button runs its listener first, then closes the sheet, and only then starts its
        // source activity.
        tvCamera.setOnClickListener {
            cameraListener?.invoke()
            dialog.dismiss()
            startActivityForResult(fragment, PictureManager.PictureIntentType.CAMERA)
        }

        tvStorage.setOnClickListener {
            galleryListener?.invoke()
            dialog.dismiss()
            startActivityForResult(fragment, PictureManager.PictureIntentType.GALLERY)
        }

        tvDocuments.setOnClickListener {
            documentsListener?.invoke()
            dialog.dismiss()
            if (isFromDocumentation) {
                startActivityForResult(fragment, PictureManager.PictureIntentType.DOCUMENT)
            } else {
                tvDocuments.visibility = View.GONE
                separatorCepsa.visibility = View.GONE
            }
        }

        // The help text view is filled in and made visible only when the model supplied some text.
        if (helpText.isNotEmpty()) {
            val tvHelpText = view.findViewById<TextView>(R.id.tvDialogSelectPictureSourceHelpText)
            tvHelpText.text = helpText
            tvHelpText.visibility = View.VISIBLE
        }
    }

    private fun getCameraIntent(fragment: Fragment) = Intent(fragment.requireContext(), cameraActivity).apply {
        // The camera activity gets a FileProvider content URI for a new image file, under the
        // authority formed by the package name plus ".provider", which has to match a provider
        // declared by the app. The same URI is kept in imageUri to be returned when the result
        // arrives.
        imageUri = FileProvider.getUriForFile(
            fragment.requireContext(), "${fragment.requireContext().packageName}.provider",
            FileUtils.createImageFile(fragment.requireContext())
        )
        // The extra key is Uri's simple class name, "Uri", so the camera activity has to read the
        // URI back under that same key.
        putExtra(Uri::class.simpleName, imageUri)
    }

    private fun getGalleryIntent() = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = PICTURE_TYPE
    }

    private fun getDocumentsIntent() = Intent(Intent.ACTION_GET_CONTENT).apply {
        type = PDF_TYPE
    }

    /**
     * These two checks only match the default codes, so a result delivered under a custom extra
     * code returns false from both.
     */
    override fun isCameraIntent(requestCode: Int) =
        requestCode == CAMERA_INTENT_CODE

    override fun isGalleryIntent(requestCode: Int) =
        requestCode == GALLERY_INTENT_CODE
}
