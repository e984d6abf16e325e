/*
 * Chooses a row layout for each list item: headers and disclaimers get their own layouts, and any
 * other holder gets the plain added-product row.
 */
package com.solvodex.app.project

import app.res.LayoutIds
import app.property.ViewModelHolder
import app.product.detail.Disclaimers
import app.product.detail.Header

internal object ProductIconResolver : (ViewModelHolder) -> Int {
    override fun invoke(item: ViewModelHolder): Int {
        return when(item) {
            is Header -> LayoutIds.item_added_product_header
            is Disclaimers -> LayoutIds.item_added_product_disclaimers
            else -> LayoutIds.item_added_product
        }
    }
}
