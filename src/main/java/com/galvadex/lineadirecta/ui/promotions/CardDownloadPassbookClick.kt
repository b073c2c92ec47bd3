package com.galvadex.lineadirecta.ui.promotions

import kotlinx.coroutines.Job

/**
 * Passes itself so the success and error handlers can reach viewModel.
 */
class CardDownloadPassbookClick(val viewModel: PromotionsViewModel) :
   (PromotionsState) -> Job {
   override fun invoke(state: PromotionsState): Job {
      return viewModel.executeUseCaseWithException(
         cardDownloadPassbookSuccess(this),
         cardDownloadPassbookError(this))
   }
}
