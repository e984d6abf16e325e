/*
 * Builds the related-documents screen state for one project. The toolbar shows a localized title
 * and a close button. The list follows the use case's load flow, and each emission replaces all
 * rows: a loading row while pending, an error row on failure, and one uppercased category section
 * per document group on success. Every button action goes through the listener, so navigation
 * stays with the controller.
 */
package com.solvodex.app.common.project.relatedcontent.viewmodel

import app.localization.TranslationKey
import documents.DocumentCategory
import documents.DocumentViewData
import documents.ProjectRelatedDocumentsUseCase
import app.resource.Resource
import relatedcontent.ProjectRelatedDocumentsListener
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.buttonWithImage
import com.dralanor.trikot.viewmodels.declarative.viewmodel.list
import com.dralanor.trikot.viewmodels.declarative.viewmodel.text
import com.solvodex.app.common.dialog.DialogResultData
import com.solvodex.app.common.shared.viewmodel.DefaultVMDErrorViewModelImpl
import com.solvodex.app.common.shared.viewmodel.DefaultVMDToolbarViewModelImpl
import icons.ButtonIcons
import localization.Localizer
import kotlinx.coroutines.flow.map

class ProjectRelatedDocumentsViewModelImpl(
    useCase: ProjectRelatedDocumentsUseCase,
    navigationData: ProjectRelatedContentNavigationData,
    private val listener: ProjectRelatedDocumentsListener,
    private val i18N: Localizer,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
) : VMDViewModelImpl(coroutineScope = coroutineScope), ProjectRelatedContentViewModel {

    override val toolbar: DefaultVMDToolbarViewModelImpl = DefaultVMDToolbarViewModelImpl(
        titleInitialValue = text(i18N.localize(TranslationKey.PROJECT_RELATED_DOCUMENTS_TITLE)),
        rightButtonInitialValue = buttonWithImage(
            imageDescriptor = ButtonIcons.toolbarClose,
            action = { listener.close() },
        ),
        coroutineScope = coroutineScope,
    )

    override val content: VMDListViewModelImpl<ProjectRelatedContent> = list(
        flow = useCase.load(navigationData.projectId).map {
            // Pending and Error each yield a single row with a fixed identifier. Data yields one
            // section per DocumentViewData in the use case's order, so an empty Data list shows no
            // rows.
            when (it) {
                is Resource.Pending -> listOf(
                    ProjectRelatedContent.LoadingContent(identifier = "Loading"),
                )
                is Resource.Error -> listOf(
                    ProjectRelatedContent.ErrorContent(
                        identifier = "Error",
                        content = DefaultVMDErrorViewModelImpl(
                            textInitialValue = text(i18N.localize(TranslationKey.PROJECT_RELATED_DOCUMENTS_ERROR)),
                            coroutineScope = coroutineScope,
                        ),
                    ),
                )
                is Resource.Data -> it.value.map { itemViewData -> buildItem(itemViewData) }
            }
        },
    )

    /**
     * Turns one document group into a titled section with one button per link.
     */
    private fun buildItem(itemViewData: DocumentViewData): ProjectRelatedContent.DocumentsContent {
        // Exhaustive when over the enum with no else branch, so a new DocumentCategory will not
        // compile until it gets a title key here.
        val documentsTitleKey = when (itemViewData.category) {
            DocumentCategory.ARTICLES -> TranslationKey.PRODUCT_DETAILS_DOWNLOADS_ARTICLES_SECTION_TITLE
            DocumentCategory.BROCHURES -> TranslationKey.PRODUCT_DETAILS_DOWNLOADS_BROCHURES_SECTION_TITLE
            DocumentCategory.DATASHEETS -> TranslationKey.PRODUCT_DETAILS_DOWNLOADS_DATASHEETS_SECTION_TITLE
            DocumentCategory.HANDBOOKS -> TranslationKey.PRODUCT_DETAILS_DOWNLOADS_HANDBOOKS_SECTION_TITLE
            DocumentCategory.WARRANTIES -> TranslationKey.PRODUCT_DETAILS_DOWNLOADS_WARRANTIES_SECTION_TITLE
        }
        // The section title is the localized string uppercased, and its identifier is the
        // category's enum name, for example BROCHURES.
        return ProjectRelatedContent.DocumentsContent(
            text(i18N.localize(documentsTitleKey).uppercase()),
            itemViewData.links.map { item ->
                VMDButtonViewModelImpl(
                    coroutineScope,
                    ProjectRelatedContent.DocumentsContent.DocumentItemContent(item.text, item.identifier),
                ).apply {
                    // The link's identifier is also the URL handed to the listener.
                    setAction { listener.navigateToDocument(url = item.identifier) }
                }
            },
            itemViewData.category.name,
        )
    }

    /**
     * The qualified super call runs the ProjectRelatedContentViewModel implementation, not
     * VMDViewModelImpl's, and onDisappear below makes the same choice.
     */
    override fun onAppear() {
        super<ProjectRelatedContentViewModel>.onAppear()
    }

    override fun onDisappear() {
        super<ProjectRelatedContentViewModel>.onDisappear()
    }

    override fun onDialogResult(resultData: DialogResultData?) {
        // Do nothing
    }
}
