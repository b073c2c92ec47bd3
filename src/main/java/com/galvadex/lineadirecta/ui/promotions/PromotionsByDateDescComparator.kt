/*
 * Sorts promotions by datePromo newest first by swapping the compareValues arguments, so null
 * dates go last.
 */
package com.galvadex.lineadirecta.ui.promotions

import com.galvadex.lineadirecta.domain.model.ListadoPromocionesModel

class PromotionsByDateDescComparator<T> : Comparator<T> {
   override fun compare(a: T, b: T): Int = compareValues(
      (b as ListadoPromocionesModel).datePromo,
      (a as ListadoPromocionesModel).datePromo)
}
