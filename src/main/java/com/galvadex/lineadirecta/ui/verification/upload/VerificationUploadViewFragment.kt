/*
 * Renders the verification upload screen from its state as a progress bar and an "x of y" text. An
 * alternative extra with the view model's loading type opens a loading dialog, and every normal
 * state closes it. The injected view model, navigator and dialog provider come from Kodein.
 */
package com.galvadex.lineadirecta.ui.verification.upload

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_verification_upload.view.*

import org.kodein.di.generic.instance

class VerificationUploadViewFragment :
	BaseToolbarsFragment<VerificationUploadState, VerificationUploadViewModel, VerificationNavigator.Navigation>() {
	private var viewmodel: VerificationUploadViewModel? = null
	override val layoutId: Int = R.layout.fragment_verification_upload

	override val viewModelSeed: VerificationUploadViewModel by instance()

	override val navigator: VerificationNavigator by instance()

	/**
	 * Loading dialog provider fetched by tag, used by both onNormal and showLoadingDialog.
	 */
	private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

	override fun onInitializedWithToolbarsManagement(
		viewModel: VerificationUploadViewModel,
		mainToolbarViewModel: MainToolbarsViewModel
	) {
		viewmodel = viewModel
	}

	override fun onAlternative(data: EmaExtraData) {
		// Extra data type 123 signals that the upload is in progress
		if (data.type == VerificationUploadViewModel.DIALOG_LOADING) {
			showLoadingDialog()
		}
	}

	override fun onNormal(data: VerificationUploadState) {
		// Any normal state closes the loading dialog, so it stays visible only between a loading
		// extra and the next state.
		loadingDialog.hide()
		// The maximum is the picture count, so progress 3 with 5 pictures fills three fifths of
		// the bar and the text receives "3" and "5".
		view!!.pbVerificationUpload.max = data.picturesToUpload.size
		view!!.pbVerificationUpload.progress = data.progress

		view!!.tvPictureVerificationUploadProgress.text =
			getString(
				R.string.picture_verification_upload_progress,
				data.progress.toString(),
				data.picturesToUpload.size.toString()
			)
	}

	private fun showLoadingDialog() {
		loadingDialog.hide()
		loadingDialog.show(LoadingDialogData(resources.getString(R.string.dialog_loading_title)))
	}

	override fun onError(error: Throwable): Boolean = false
}
