package app.folder.selector;

import app.faq.FaqRepository;
import app.project3.FolderList;

/**
 * The folders a project can be put in: the folder list of the local project store. Its store is
 * filled by FolderSelectorInjector (registered in InjectionScope).
 */
public class FolderSelector {
    FaqRepository folderRepository;

    public FolderList getFolders() {
        return folderRepository.getFolders();
    }
}
