/*
 * Publishes the list of folder attributes stored locally under data/folderList as a StateData
 * stream. A cold subject starts the load when its source is connected and turns each batch of file
 * results into a success state holding their extracted values. fetch and refresh do not read
 * storage again; they only replay the latest state.
 */
package app.project3;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

import java.util.List;

import app.estimate.EstimateAttributes;
import app.events3.StateData;
import app.events3.ValueConsumer;
import repository.ObservableSource;
import app.storage.ResourcePath;
import app.storage2.FilePathFactory;
import app.storage2.FileResult;
import app.storage2.FileStorage;
import com.annimon.stream.Stream;

public class FolderList extends ObservableSource<List<EstimateAttributes>> {
    FileStorage projectRepository;
    FilePathFactory fileStore;

    /**
     * The anonymous subject calls foldersSubject.next on itself, so loaded data reaches the same
     * stream that observe returns. fileStore and projectRepository are read inside connectSource,
     * which means the injector must run before the first connection.
     */
    private final Subject<StateData<List<EstimateAttributes>>> foldersSubject =
            new ColdObservable<StateData<List<EstimateAttributes>>>() {
                @Override
                protected void connectSource(CancellableGroup pCancellableGroup) {
                    final ResourcePath lResourcePath = fileStore.createLocalDescriptor("data/folderList");
                    projectRepository.loadObjects(lResourcePath, EstimateAttributes.class)
                            .subscribeNext(pCancellableGroup, new ValueConsumer<List<FileResult<EstimateAttributes>>>() {
                                @Override
                                public void accept(List<FileResult<EstimateAttributes>> pFileResults) {
                                    // Each list delivered by loadObjects becomes a new success
                                    // state, with its results in the same order.
                                    foldersSubject.next(StateData.success(Stream.of(pFileResults).map(FileResult.valueExtractor()).toList()));
                                }
                            });
                }
            };

    @Override
    public SCRATCHObservable<StateData<List<EstimateAttributes>>> observe() {
        return foldersSubject;
    }

    @Override
    public void fetch(CancellableGroup group) {
        refresh(group);
    }

    @Override
    public void refresh(CancellableGroup group) {
        // No state is emitted if nothing has arrived yet; otherwise the last state is pushed again
        // to current subscribers.
        final StateData<List<EstimateAttributes>> lLastValue = foldersSubject.getLastValue();
        if (lLastValue != null) {
            foldersSubject.next(lLastValue);
        }
    }
}
