/*
 * Checks a GoRequest and throws a RuntimeException prefixed "Error in GoRequest: " on the first
 * problem found. validate requires a non-empty URL, a class and a transformer. It then compares
 * the first generic argument of the transformer's first directly implemented interface with the
 * request's class. The type check relies on the earlier transformer null check, since fail always
 * throws.
 */
package validation;

import request.GoRequest;

import java.lang.reflect.ParameterizedType;

public class GoRequestValidator {

  private static void checkTransformerType(GoRequest goRequest) {
    // Reads only the first interface the transformer's own class declares, and casts it on the
    // assumption that it is parameterized, as with a class implementing some Transformer<Foo>.
    ParameterizedType parameterizedType = (ParameterizedType)
        goRequest.getTransformer().getClass().getGenericInterfaces()[0];

    Class<?> genericType;
    try {
      genericType = (Class<?>) parameterizedType.getActualTypeArguments()[0];
    } catch (ClassCastException e) {
      // This could be a ParameterizedType instead of Class<?> in some case
      return;
    }

    // Requires exact class equality. An argument of Foo with a requested SubFoo fails.
    boolean equals = genericType.equals(goRequest.getClazz());
    if (!equals) {
      fail("Transformer generic value must be equals to the specified class");
    }
  }

  private static void fail(String failure) {
    throw new RuntimeException("Error in GoRequest: " + failure);
  }

  public static void validate(GoRequest goRequest) {
    if (goRequest.getUrl() == null || goRequest.getUrl().isEmpty()) {
      fail("URL parameter is mandatory");
    }
    if (goRequest.getClazz() == null) {
      fail("Class parameter is mandatory");
    }
    if (goRequest.getTransformer() == null) {
      fail("Transformer parameter is mandatory");
    }
    // Reached only when all three required fields are present, so the transformer is non-null
    // here.
    checkTransformerType(goRequest);
  }
}
