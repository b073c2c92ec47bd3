/*
 * Handles the card passbook click by running its coroutine body through the view model's
 * executeUseCaseWithException, sending any thrown error to a separate handler.
 */
package com.galvadex.lineadirecta.ui.promotions

import kotlinx.coroutines.Job

class CardDownloadPassbookClick(val viewModel: PromotionsViewModel) :
   (PromotionsState) -> Job {
   override fun invoke(state: PromotionsState): Job {
      return viewModel.executeUseCaseWithException(
         { PromotionsViewModelOnCardDownloadPassbookClick1Coroutine(viewModel).invokeSuspend() },
         { PromotionsViewModelOnCardDownloadPassbookClick1ErrorHandler(viewModel).handle(it) })
   }
}
