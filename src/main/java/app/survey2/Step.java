/*
 * Abstract survey step that exposes its texts, type, choices and thickness list, plus lookups over
 * its choices.
 */
package app.survey2;

import com.annimon.stream.Stream;

import java.util.List;
import java.util.Map;

public abstract class Step {

  public abstract String getCode();

  public abstract String getName();

  public abstract String getTitle();

  public abstract String getQuestion();

  public abstract String getTooltipText();

  public abstract StepType2 getStepType();

  public abstract List<Choice> getChoices();

  public abstract List<ThicknessItem> getThicknessList();


  /**
   * Returns the first matching choice in list order, or null when none matches.
   */
  public Choice findChoice(String code) {
    return Stream.of(getChoices()).filter(choice -> matches(code, choice)
    ).findFirst().orElse(null);
  }

  /**
   * Matches on the choice code only, not the product code, and keeps the step's choice order;
   * codes must not be null.
   */
  public List<Choice> findChoices(List<String> codes) {
    return Stream.of(getChoices()).filter(choice -> codes.contains(choice.getCode()))
        .toList();
  }

  // A choice matches on its own code or on its product code
  private static boolean matches(String code, Choice choice) {
    return choice.getCode().equals(code) || (choice.getProductCode() != null && choice.getProductCode().equals(code));
  }


  public static class StepFactory {

    /**
     * Both arguments are ignored; the result comes from StepModel's builder, so fillDefaults has
     * already run on it.
     */
    public <T extends Step> Step create(Class<T> clazz, Map<String, Object> attribute) {

      return
          StepModel.builder()
              .code("")
              .build()
          ;

    }
  }


}
