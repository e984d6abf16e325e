package contracts;

import java.util.Map;

/**
 * Picks the text for the user's locale out of a map keyed by locale tags.
 */
public interface LocalizedStringResolverContract {

  String resolve(Map<String, String> strings, String defaultValue);

  String resolve(Map<String, String> strings);
}
