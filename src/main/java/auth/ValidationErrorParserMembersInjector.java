/*
 * Member injector for ValidationErrorParser: inject resolves a Localizer from the registry by
 * BindingKey, with no annotation qualifiers, and assigns it to the parser's package-private
 * translator field.
 */
package auth;

import app.di2.Injector;
import app.di2.ServiceRegistry;
import app.localization2.Localizer;

import annotation.AnnotationValues;

import app.inject.BindingKey;

public final class ValidationErrorParserMembersInjector extends Injector<ValidationErrorParser> {
    public ValidationErrorParserMembersInjector(ServiceRegistry registry) {
        super(registry);
    }

    @Override
    public void inject(ValidationErrorParser instance) {
        instance.translator = registry.resolve(BindingKey.of(Localizer.class), AnnotationValues.empty());
    }

}
