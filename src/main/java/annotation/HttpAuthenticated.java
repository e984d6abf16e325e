package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the headers and session refresh a request goes with: "httpAuthenticated" (user token),
 * "httpClientAuthenticated" (guest token) or "httpDefault" (none).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER})
public @interface HttpAuthenticated {
    String value() default "httpAuthenticated";
}
