/*
 * Product detail rows for SelectableBaseModel items. Each holder wraps a ProductDetailBinding2,
 * whose recyclerView and divider are the spec list and separator that SpecViewHolder animates.
 */
package app.estimators.view

import android.view.LayoutInflater
import android.view.ViewGroup
import choice.SelectableBaseModel
import app.ui.binding.ProductDetailBinding2

class SpecAdapter : BaseSpecAdapter<SelectableBaseModel>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpecViewHolder {
        val b = ProductDetailBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return SpecViewHolder(b, b.recyclerView, b.divider)
    }
}
