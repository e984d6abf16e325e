/*
 * Describes one step by its code, headline, tooltip and choice list, and looks up one of its
 * choices by code.
 */
package brinorex;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("unused")
public abstract class AbstractStep implements Serializable {

  public abstract String getCode();

  public abstract String getHeadline();

  public abstract String getTooltipText();

  public abstract List<Choice> getChoices();

  public Choice findChoiceByCode(final String code) {
    final List<Choice> choices = getChoices();
    // A null list or a null code gives null; otherwise the first choice in list order whose code
    // equals it is returned.
    if (choices == null || code == null) {
      return null;
    }
    final com.annimon.stream.Optional<Choice> result = com.annimon.stream.Stream.of(choices)
        .filter(new com.annimon.stream.function.Predicate<Choice>() {
          @Override
          public boolean test(Choice value) {
            return code.equals(value.getCode());
          }
        })
        .findFirst();
    return result.isPresent() ? result.get() : null;
  }
}
