/*
 * Loads the attributes of a single folder, stored under data/folderList at the path given to the
 * constructor, and emits them as a StateData stream. Connecting the cold subject starts one read.
 * A result with a value becomes a success; one without a value becomes an error naming the
 * resource directory. fetch and refresh only replay the last emitted state.
 */
package app.project3;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import app.operation.ScratchError;
import app.estimate.EstimateAttributes;
import app.events3.StateData;
import app.events3.ValueConsumer;
import repository.ObservableSource;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import app.storage2.FileStorage;

public class FolderLoader extends ObservableSource<EstimateAttributes> {
    FileStorage projectRepository;
    FilePathFactory fileStore;
    private final Subject<StateData<EstimateAttributes>> folderSubject =
            new ColdObservable<StateData<EstimateAttributes>>() {
                @Override
                protected void connectSource(CancellableGroup pCancellableGroup) {
                    // folderPath is read here, at connection time, so it is already set by the
                    // constructor even though the field is declared after the subject's
                    // initializer.
                    final ResourcePath lResourcePath = fileStore.createDescriptor("data/folderList", folderPath);
                    projectRepository.loadObject(lResourcePath, EstimateAttributes.class).subscribeNext(pCancellableGroup, new ValueConsumer<FileResult<EstimateAttributes>>() {
                        @Override
                        public void accept(FileResult<EstimateAttributes> pFileResult) {
                            if (pFileResult.hasValue()) {
                                folderSubject.next(StateData.success(pFileResult.getValue()));
                            } else {
                                // The error uses code 0 and carries no data, so subscribers
                                // receive a failure state instead of a success holding null.
                                folderSubject.next(StateData.error(new ScratchError(0,
                                        "Failed to load resource : " + lResourcePath.getDirectory()), null));
                            }
                        }
                    });
                }
            };

    private final String folderPath;

    public FolderLoader(String folderPath) {
        this.folderPath = folderPath;
    }

    @Override
    public SCRATCHObservable<StateData<EstimateAttributes>> observe() {
        return folderSubject;
    }

    @Override
    public void fetch(CancellableGroup group) {
        refresh(group);
    }

    @Override
    public void refresh(CancellableGroup group) {
        // Storage is not read again here; if no state has arrived yet, nothing is emitted.
        StateData<EstimateAttributes> lLastValue = folderSubject.getLastValue();
        if (lLastValue != null) {
            folderSubject.next(lLastValue);
        }
    }
}
