package relatedcontent

import com.solvodex.app.common.shared.viewmodel.DialogNavigator

/**
 * The related-documents screen: the dialogs of DialogNavigator, and opening one document's url.
 */
interface ProjectRelatedDocumentsNavigator : DialogNavigator {
    fun navigateToDocument(url: String)
}
