/*
 * Tells RecyclerView's DiffUtil when an old and a new item are the same item and when their
 * contents match. The check dispatches on five model types. Identity uses a title or text field,
 * and contents also compare image resources. An item compared with a different type, or with any
 * type not listed, is always treated as a different item.
 */
package adapter

import androidx.recyclerview.widget.DiffUtil
import app.button.ButtonModel
import app.compare.same
import app.form.Pager
import app.form.TextImageView
import app.product.detail.ProductDialogModel
import app.text2.TextItem
import app.property.ViewModelHolder

class ItemDiffCallback<VM : ViewModelHolder> : DiffUtil.ItemCallback<VM>() {
    override fun areItemsTheSame(oldItem: VM, newItem: VM): Boolean {
        // Both items must be the same listed type. A Pager compared with a TextItem falls through
        // to false.
        return if(oldItem is Pager && newItem is Pager) {
            oldItem.title5 == newItem.title5
        } else if(oldItem is TextItem && newItem is TextItem) {
            oldItem.text.equals(newItem.text)
        } else if(oldItem is ButtonModel && newItem is ButtonModel) {
            oldItem.title.equals(newItem.title)
        } else if(oldItem is TextImageView && newItem is TextImageView) {
            oldItem.text.equals(newItem.text)
        } else if(oldItem is ProductDialogModel && newItem is ProductDialogModel) {
            oldItem.title.text.equals(newItem.title.text)
        } else false
    }

    override fun areContentsTheSame(oldItem: VM, newItem: VM): Boolean {
        return if(oldItem is Pager && newItem is Pager) {
            // Pager identity uses title5, but its contents are compared with isSamePage.
            oldItem.isSamePage(newItem)
        } else if(oldItem is TextItem && newItem is TextItem) {
            oldItem.text.equals(newItem.text)
        } else if(oldItem is ButtonModel && newItem is ButtonModel) {
            // Buttons with the same title but different image resources are the same item with
            // changed contents, so they are rebound rather than replaced.
            oldItem.title.equals(newItem.title) &&
                    same(oldItem.imageResource, newItem.imageResource)
        } else if(oldItem is TextImageView && newItem is TextImageView) {
            oldItem.text.equals(newItem.text) &&
                    same(oldItem.imageResource, newItem.imageResource)
        } else if(oldItem is ProductDialogModel && newItem is ProductDialogModel) {
            oldItem.title.text.equals(newItem.title.text)
        } else false
    }
}
