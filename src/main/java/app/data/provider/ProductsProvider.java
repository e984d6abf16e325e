/*
 * Publishes one PlanObjectTypeModel, built by the injected repository from the constructor's room
 * configuration and object-type filter, as StateData through a cold subject. The subject's
 * connectSource hook calls load, which emits a success value only when the repository returns a
 * non-null model. connect and refresh do not query the repository again; they push the subject's
 * last value back out. The repository field must be assigned by ProductsProviderInjector before
 * the subject connects, because load dereferences it without a check.
 */
package app.data.provider;

import app.data.BaseProvider;
import app.events3.StateData;
import app.floorplan3.RoomType;
import app.floorplan4.FloorPlanElementType;
import app.floorplan4.PlanAttributes;
import app.floorplan5.PlanObjectTypeModel;
import app.view2.ViewFactory;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.ColdObservable;
import com.dralanor.scratch.core.event.Subject;
import com.dralanor.scratch.core.event.CancellableGroup;

public class ProductsProvider extends BaseProvider<PlanObjectTypeModel> {

    private final FloorPlanElementType.ObjectType filter;
    private final RoomType configuration;
    private final PlanAttributes mode;

    /**
     * Package-private so the injector in this package can assign it; it stays null until injection
     * runs.
     */
    ViewFactory repository;
    private final Subject<StateData<PlanObjectTypeModel>> subject = new ColdObservable<StateData<PlanObjectTypeModel>>() {
        @Override
        protected void connectSource(CancellableGroup cancellableGroup) {
            load();
        }
    };

    public ProductsProvider(FloorPlanElementType.ObjectType filter, RoomType configuration, PlanAttributes mode) {
        this.filter = filter;
        this.configuration = configuration;
        this.mode = mode;
    }

    private void load() {
        PlanObjectTypeModel result = repository.createObjectTypeModel(configuration, filter);
        // A null model emits nothing, so subscribers keep whatever value they last saw.
        if (result != null) {
            subject.next(StateData.success(result));
        }
    }

    @Override
    public SCRATCHObservable<StateData<PlanObjectTypeModel>> getObservable() {
        return subject;
    }

    @Override
    public void connect(CancellableGroup cancellables) {
        refresh(cancellables);
    }

    @Override
    public void refresh(CancellableGroup cancellables) {
        // Re-emits the cached value instead of calling load, so a refresh never rebuilds the
        // model.
        final StateData<PlanObjectTypeModel> last = this.subject.getLastValue();
        this.subject.next(last);
    }
}
