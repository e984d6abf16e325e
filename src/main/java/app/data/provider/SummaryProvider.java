/*
 * Publishes the PlanObjectTypeCollection that the injected repository builds for the constructor's
 * room configuration, wrapped in StateData on a cold subject. The subject's connectSource hook
 * calls load, which emits success only for a non-null collection. connect and refresh re-emit the
 * subject's last value rather than querying again. SummaryProviderInjector must set the repository
 * before the subject connects, since load dereferences it unchecked.
 */
package app.data.provider;

import app.data.BaseProvider;
import app.events3.StateData;
import app.floorplan3.RoomType;
import app.floorplan4.PlanAttributes;
import app.floorplan5.PlanObjectTypeCollection;
import app.view2.ViewFactory;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

public class SummaryProvider extends BaseProvider<PlanObjectTypeCollection> {
    private final RoomType configuration;
    private final PlanAttributes mode;

    /**
     * Package-private so the injector can assign it; null until injected.
     */
    ViewFactory repository;
    private final Subject<StateData<PlanObjectTypeCollection>> subject = new ColdObservable<StateData<PlanObjectTypeCollection>>() {
        @Override
        protected void connectSource(CancellableGroup cancellableGroup) {
            load();
        }
    };

    public SummaryProvider(RoomType configuration, PlanAttributes mode) {
        this.configuration = configuration;
        this.mode = mode;
    }

    private void load() {
        PlanObjectTypeCollection result = repository.createObjectTypeCollection(configuration);
        // A null collection emits nothing, so subscribers keep their previous value.
        if (result != null) {
            subject.next(StateData.success(result));
        }
    }

    @Override
    public SCRATCHObservable<StateData<PlanObjectTypeCollection>> getObservable() {
        return subject;
    }

    @Override
    public void connect(CancellableGroup cancellables) {
        refresh(cancellables);
    }

    @Override
    public void refresh(CancellableGroup cancellables) {
        // Pushes the cached value again; the repository is queried only through load.
        final StateData<PlanObjectTypeCollection> last = this.subject.getLastValue();
        this.subject.next(last);
    }
}
