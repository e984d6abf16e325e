/*
 * Shows promotional items in a diff-based list, one DetailRowBinding per row, and caps each row's
 * title width so it fits beside the action button. The cap is set at creation when the row is
 * already laid out, otherwise by a one-shot layout listener, with the same formula in both places.
 */
package app.product

import adapter.ItemDiffCallback
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DetailRowBinding
import app.ui.widthWithMargins
import promotion.PromotionalContentItem

class PromotionalContentAdapter :
  ListAdapter<PromotionalContentItem,
    PromotionalContentAdapter.PromotionalContentViewHolder>(ItemDiffCallback()) {

  class PromotionalContentViewHolder(val binding: DetailRowBinding) :
    RecyclerView.ViewHolder(
      binding.root
    )

  override fun onBindViewHolder(holder: PromotionalContentViewHolder, position: Int) {
    /**
     * A holder at NO_POSITION, such as one pending removal, is left unbound.
     */
    if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
      holder.binding.setDetail(getItem(holder.bindingAdapterPosition))
    }
  }

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int,
  ): PromotionalContentViewHolder {
    val binding = DetailRowBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    )
    return binding.root.let {
      if (!it.isLaidOut || it.isLayoutRequested) {
        it.addOnLayoutChangeListener(TitleWidthLayoutListener(binding))
      } else {
        // Width minus the title's start and end margins minus the button's width with margins: a
        // 1000 px row, 16 px margins and a 200 px button give 768; margins count as 0 without
        // MarginLayoutParams.
        binding.title.maxWidth = it.width -
          ((binding.title.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) - (
            (binding.title.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd
              ?: 0
            ) - binding.actionButton.widthWithMargins
      }
      PromotionalContentViewHolder(binding)
    }
  }

  private class TitleWidthLayoutListener(private val binding: DetailRowBinding) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
      view: View,
      left: Int,
      top: Int,
      right: Int,
      bottom: Int,
      oldLeft: Int,
      oldTop: Int,
      oldRight: Int,
      oldBottom: Int,
    ) {
      // Removed first so the width is set once, on the first layout after creation.
      view.removeOnLayoutChangeListener(this)
      binding.title.maxWidth =
        view.width - ((binding.title.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart ?: 0) -
        ((binding.title.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0) -
        binding.actionButton.widthWithMargins
    }
  }
}
