/*
 * Lays out project rows and moves them between two looks, keyed by the shared mode field. In edit
 * mode a row is shifted right by EDIT_OFFSET and its icon is fully visible; in standard mode the
 * offset is zero and the icon is transparent. New holders get these values set instantly, and
 * bound holders animate toward them. setMode stores the mode and rebinds every row so the change
 * animates.
 */
package app.projects.ui

import adapter.LayoutAdapter
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.binding.StatusRowBinding2 as StatusRowBinding
import app.ui.categories.CategoryItemViewModel
import app.projectlist.ScreenMode
import app.recycler.BindingAdapter
import app.res.LayoutIds
import app.ui.dpToPxFloat

class ProjectsListAdapter : LayoutAdapter<CategoryItemViewModel>(LayoutIds.PROJECTS_LIST_ITEM) {

    private var mode = ScreenMode.STANDARD_MODE

    companion object {
        /**
         * Computed once, when the companion is initialised, as 42 dp in pixels.
         */
        private val EDIT_OFFSET = dpToPxFloat(42)
    }

    private fun animateToStandardMode(binding: StatusRowBinding) {

        binding.icon.animate()
            .alpha(0f)
            .start()

        binding.root.animate()
            .translationX(0f)
            .start()
    }


    private fun animateToEditMode(binding: StatusRowBinding) {

        binding.icon.animate()
            .alpha(1f)
            .start()

        binding.root.animate()
            .translationX(EDIT_OFFSET)
            .start()
    }

    private fun applyStandardMode(binding: StatusRowBinding) {

        binding.icon.alpha = 0f
        binding.root.translationX = 0f
    }

    private fun applyEditMode(binding: StatusRowBinding) {

        binding.icon.alpha = 1f
        binding.root.translationX = EDIT_OFFSET
    }

    override fun onBindViewHolder(
        holder: BindingAdapter<CategoryItemViewModel>.BindingViewHolder<out ViewDataBinding>,
        position: Int
    ) {
        super.onBindViewHolder(holder, position)

        // PROJECTS_LIST_ITEM must inflate to StatusRowBinding2, or this cast throws.
        val binding: StatusRowBinding = holder.binding as StatusRowBinding

        // This animates on every bind, even when the row already matches; the animation then ends
        // at the values the row already has.
        when (mode) {
            ScreenMode.STANDARD_MODE -> animateToStandardMode(binding)
            ScreenMode.EDIT_MODE -> animateToEditMode(binding)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingAdapter<CategoryItemViewModel>.BindingViewHolder<*> {

        val viewHolder = super.onCreateViewHolder(parent, viewType)

        val binding = viewHolder.binding as StatusRowBinding

        // Setting values instantly keeps a fresh row from sliding in from its defaults. For
        // example, in edit mode the row starts at EDIT_OFFSET with alpha 1, so the bind animation
        // that follows has nothing to move.
        when (mode) {
            ScreenMode.STANDARD_MODE -> applyStandardMode(binding)
            ScreenMode.EDIT_MODE -> applyEditMode(binding)
        }

        return viewHolder
    }


    fun setMode(value: ScreenMode) {
        this.mode = value
        // Every current row is rebound and animates to the new mode; with itemCount 0 nothing is
        // notified.
        notifyItemRangeChanged(0, itemCount)
    }
}
