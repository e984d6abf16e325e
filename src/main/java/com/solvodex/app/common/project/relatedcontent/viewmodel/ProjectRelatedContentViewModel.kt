/*
 * Contract shared by the related-content screens: a toolbar plus a declarative list whose rows are
 * ProjectRelatedContent items.
 */
package com.solvodex.app.common.project.relatedcontent.viewmodel

import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.solvodex.app.common.shared.viewmodel.BaseVMDViewModel
import com.solvodex.app.common.shared.viewmodel.VMDToolbarViewModel

interface ProjectRelatedContentViewModel : BaseVMDViewModel {
    val toolbar: VMDToolbarViewModel
    val content: VMDListViewModel<ProjectRelatedContent>
}
