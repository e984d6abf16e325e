/*
 * Processes Firebase component registrars so that creating an instance of a named component runs
 * inside a trace span, while unnamed components pass through unchanged and the registrar's order
 * is kept.
 */
package tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public class TracingComponentProcessor implements ComponentRegistrarProcessor {

    private static Object runWithTrace(String label, Component component, ComponentContainer container) {
        try {
            Tracer.begin(label);
            // The finally block ends the span even when the factory throws, so every begin is
            // paired with an end.
            return component.getFactory().create(container);
        } finally {
            Tracer.end();
        }
    }

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // Named components get their factory wrapped so that creation is traced
                Component original = component;
                component = original.withFactory(container -> runWithTrace(name, original, container));
            }
            result.add(component);
        }
        return result;
    }
}
