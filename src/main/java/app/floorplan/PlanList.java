/*
 * Bindable view model for a list of area cards plus a hidden flag, both kept in a property store
 * keyed by PlanListProperties. Instances come from PlanListBuilder: it opens an editor on the
 * store, collects values with put, fills a default for hidden when none was found, then commits.
 * After building, setPlans and setHidden write to the store directly. Data-binding callbacks go
 * through an ObservableBinding over the store's change stream, and equality, hashing and the
 * lifecycle calls delegate to the store.
 */
package app.floorplan;

import androidx.databinding.Observable;

import app.property.PropertyKey;
import app.property.PropertyStore;
import app.property.PropertyValues;
import app.property.ChangeEvent;

import app.binding.ObservableBinding;
import app.attribute.BooleanAttributeReader;
import util.MapBuilder;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Map;

public class PlanList implements PlanListContent {
    private final PropertyStore store;

    // Observable binding
    private ObservableBinding binder;

    /**
     * Package-private, so outside code builds through builder(); the store is assigned before the
     * binding because createObservable reads it.
     */
    PlanList() {
        this.store = new PropertyStore();
        this.binder = new ObservableBinding(this, createObservable());
    }

    public static PlanListBuilder builder() {
        return new PlanListBuilder();
    }

    public <T> void setProperty(PropertyKey<T> propertyKey, T property2) {
        this.store.set(propertyKey, property2);
    }

    @Override
    public List<AreaContent> getPlans() {
        return getValue(PlanListProperties.plans);
    }

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.addOnPropertyChangedCallback(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        this.binder.removeOnPropertyChangedCallback(callback);
    }

    /**
     * PlanListBuilder keeps this editor, puts values into it and commits it in build.
     */
    public synchronized PropertyValues getEditor() {
        return this.store.edit();
    }

    @Override
    public final void dispose() {
        this.store.dispose();
    }

    @Override
    public <T> SCRATCHObservable<T> observe(PropertyKey<T> property) {
        return this.store.observe(property);
    }

    @Override
    public synchronized void cancel() {
        this.store.cancel();
    }

    @Override
    public final void detach() {
        this.store.detach();
    }

    /**
     * Any two PlanList instances with equal stores compare equal; hashCode hashes the same store
     * to stay consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlanList)) return false;
        final PlanList other = (PlanList) o;

        return this.store.equals(other.store);
    }

    /**
     * Acts only when editor.find returns null for hidden. The default is then produced by a
     * BooleanAttributeReader reading a map whose value entry is Boolean.FALSE, and any hidden
     * value the editor already holds is left as it was.
     */
    public void applyDefaults(PropertyValues editor) {
        if(editor.find(PlanListProperties.hidden) == null) {
            Map attributes = MapBuilder.create()
                    .put("value", Boolean.FALSE)
                    .build();
            editor.put(PlanListProperties.hidden, new BooleanAttributeReader().readValue(Boolean.class, attributes));
        }
    }

    @Override
    public int hashCode() {
        return this.store.hashCode();
    }

    @Override
    public Boolean isHidden() {
        return getValue(PlanListProperties.hidden);
    }

    public <T> T getValue(PropertyKey<T> property2) {
        return this.store.get(property2);
    }

    public SCRATCHObservable<ChangeEvent> createObservable() {
        return this.store.observeChanges();
    }

    public void setHidden(Boolean hidden) {
        setProperty(PlanListProperties.hidden, hidden);
    }

    public void setPlans(List<AreaContent> plans) {
        setProperty(PlanListProperties.plans, plans);
    }

    /**
     * Holds one model and its editor from construction; each with call returns the same builder,
     * so calls chain before build.
     */
    public static class PlanListBuilder {
        private final PlanList model;
        private final PropertyValues editor;

        PlanListBuilder() {
            this.model = new PlanList();
            this.editor = this.model.getEditor();
        }

        /**
         * Defaults are applied before commit, so a missing hidden value is committed together with
         * the other puts.
         */
        public PlanList build() {
            this.model.applyDefaults(editor);
            this.editor.commit();
            return this.model;
        }

        public PlanListBuilder withHidden(Boolean hidden) {
            this.editor.put(PlanListProperties.hidden, hidden);
            return this;
        }

        public PlanListBuilder withPlans(List<AreaContent> plans) {
            this.editor.put(PlanListProperties.plans, plans);
            return this;
        }
    }
}
