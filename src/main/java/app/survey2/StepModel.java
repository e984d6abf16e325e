/*
 * Mutable Step implementation used by StepConverter and the builders. An instance is usually
 * created empty, filled through setters, completed by fillDefaults and checked by validate, which
 * throws when a required field is still null. fillDefaults covers name, title, question, step type
 * and both lists but not code, so a missing code always reaches validate as an error, while
 * tooltipText is optional throughout. Copying makes new lists and shares the strings and the enum.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;
import app.attribute.EnumAttributeReader;
import app.attribute.ListAttributeReader;
import app.attribute.StringAttributeReader;
import util.MapBuilder;
import util.UrlUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StepModel extends Step {
  
  /**
   * Unlike the ChoiceQuantitySkuValue builder, build runs fillDefaults on the wrapped model, but
   * it does not validate it and returns the same instance each time.
   */
  public static class StepBuilder {
    
    private final StepModel model;
    
    public StepBuilder() {
      model = new StepModel();
    }
    
    public StepModel build() {
      return model.fillDefaults();
    }
    
    public StepBuilder code(final String value) {
      model.setCode(value);
      return this;
    }
    
    public StepBuilder stepType(final StepType2 value) {
      model.setStepType(value);
      return this;
    }
    
    public StepBuilder(final Step source) {
      model = new StepModel(source);
    }
    
  }
  
  public static StepBuilder builder() {
    return new StepBuilder();
  }
  
  String code;
  
  String name;
  
  String title;
  
  String question;
  
  String tooltipText;
  
  StepType2 stepType;
  
  List<Choice> choiceList;
  
  List<ThicknessItem> thicknessList;
  
  /**
   * Each non-null choice is rebuilt as a DimensionsChoice, the same type ChoiceConverter produces
   * when parsing; null entries and a null list stay null.
   */
  private List<Choice> copyChoices(final List<Choice> list) {
    if (list == null) return null;
    final List<Choice> result = new ArrayList<Choice>();
    for (final Choice item : list) {
      result.add(item == null ? null : new DimensionsChoice(item));
    }
    return result;
  }
  
  /**
   * Follows the same scheme for thickness entries, rebuilding each one as a ThicknessItemModel.
   */
  private List<ThicknessItem> copyThicknessItems(final List<ThicknessItem> list) {
    if (list == null) return null;
    final List<ThicknessItem> result = new ArrayList<ThicknessItem>();
    for (final ThicknessItem item : list) {
      result.add(item == null ? null : new ThicknessItemModel(item));
    }
    return result;
  }
  
  
  public void setTitle(String title) {
    this.title=title;
  }
  public void setTooltipText(String tooltipText) {
    this.tooltipText=tooltipText;
  }

  /**
   * Package-private, so code outside the package gets instances from the builder or the copy
   * constructor.
   */
  StepModel() {
    super();
  }
  
  public static StepBuilder builderFrom(final Step model) {
    return new StepBuilder(model);
  }
  
  public StepModel(final Step model) {
    this();
    copyFrom(model);
  }
  
  /**
   * Collects every missing required field before failing, so one exception names them all; with a
   * null code and title the message lists code, then title. tooltipText is not checked.
   */
  public Step validate() {
    final List<String> nullFields = new ArrayList<String>();
    if (getCode() == null) nullFields.add("code");
    if (getName() == null) nullFields.add("name");
    if (getTitle() == null) nullFields.add("title");
    if (getQuestion() == null) nullFields.add("question");
    if (getStepType() == null) nullFields.add("stepType");
    if (getChoices() == null) nullFields.add("choiceList");
    if (getThicknessList() == null) nullFields.add("thicknessList");
    if (!nullFields.isEmpty()) throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(nullFields, ", "));
    return this;
  }
  
  @Override
  public List<Choice> getChoices() {
    return choiceList;
  }
  
  @Override
  public String getCode() {
    return code;
  }
  
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class comparison, so a StepModel never equals an instance of another Step subclass
    // with the same values.
    if (o == null || getClass() != o.getClass()) return false;
    final Step that = (Step)o;
    if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) return false;
    if (getName() != null ? !getName().equals(that.getName()) : that.getName() != null) return false;
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getQuestion() != null ? !getQuestion().equals(that.getQuestion()) : that.getQuestion() != null) return false;
    if (getTooltipText() != null ? !getTooltipText().equals(that.getTooltipText()) : that.getTooltipText() != null) return false;
    if (getStepType() != null ? !getStepType().equals(that.getStepType()) : that.getStepType() != null) return false;
    if (getChoices() != null ? !getChoices().equals(that.getChoices()) : that.getChoices() != null) return false;
    if (getThicknessList() != null ? !getThicknessList().equals(that.getThicknessList()) : that.getThicknessList() != null) return false;
    return true;
  }
  
  @Override
  public int hashCode() {
    // Combines the same eight fields as equals, in the same order, with the usual 31 multiplier.
    int result = getCode() != null ? getCode().hashCode() : 0;
    result = 31 * result + (getName() != null ? getName().hashCode() : 0);
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getQuestion() != null ? getQuestion().hashCode() : 0);
    result = 31 * result + (getTooltipText() != null ? getTooltipText().hashCode() : 0);
    result = 31 * result + (getStepType() != null ? getStepType().hashCode() : 0);
    result = 31 * result + (getChoices() != null ? getChoices().hashCode() : 0);
    result = 31 * result + (getThicknessList() != null ? getThicknessList().hashCode() : 0);
    return result;
  }
  
  @Override
  public String getName() {
    return name;
  }
  
  @Override
  public String getQuestion() {
    return question;
  }
  
  @Override
  public StepType2 getStepType() {
    return stepType;
  }
  
  @Override
  public List<ThicknessItem> getThicknessList() {
    return thicknessList;
  }
  
  @Override
  public String getTitle() {
    return title;
  }
  
  @Override
  public String getTooltipText() {
    return tooltipText;
  }
  
  /**
   * Each missing field gets a value read by an attribute reader from a small attribute map; the
   * step type comes from the constant name "UNKNOWN" and the two lists from an empty map. Values
   * already set are never overwritten, and code and tooltipText are left as they are.
   */
  public StepModel fillDefaults() {
    if (getName() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .put("value", "")
        .build();
      setName(new StringAttributeReader().readValue(String.class, map));
    }
    if (getTitle() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .put("value", "")
        .build();
      setTitle(new StringAttributeReader().readValue(String.class, map));
    }
    if (getQuestion() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .put("value", "")
        .build();
      setQuestion(new StringAttributeReader().readValue(String.class, map));
    }
    if (getStepType() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .put("value", "UNKNOWN")
        .build();
      setStepType(new EnumAttributeReader().readValue(StepType2.class, map));
    }
    if (getChoices() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .build();
      setChoiceList(new ListAttributeReader().readValue(List.class, map));
    }
    if (getThicknessList() == null) {
      final Map<String, Object> map = MapBuilder.<String, Object>create()
        .build();
      setThicknessList(new ListAttributeReader().readValue(List.class, map));
    }
    return this;
  }
  
  /**
   * The source must not be null; both lists are rebuilt through copyChoices and
   * copyThicknessItems, so adding to or removing from the copy's lists does not touch the source's
   * lists.
   */
  public void copyFrom(final Step model) {
    code = model.getCode();
    name = model.getName();
    title = model.getTitle();
    question = model.getQuestion();
    tooltipText = model.getTooltipText();
    stepType = model.getStepType();
    choiceList = copyChoices(model.getChoices());
    thicknessList = copyThicknessItems(model.getThicknessList());
  }
  
  @Override
  public String toString() {
    // Reads the fields directly rather than through the getters.
    return "Step"
           + "{code=" + code
           + ", name=" + name
           + ", title=" + title
           + ", question=" + question
           + ", tooltipText=" + tooltipText
           + ", stepType=" + stepType
           + ", choiceList=" + choiceList
           + ", thicknessList=" + thicknessList
           + "}";
  }
  
  /**
   * The list is stored by reference; lists from StepConverter cannot be modified, and they stay
   * that way here.
   */
  public void setChoiceList(final List<Choice> value) {
    this.choiceList = value;
  }
  
  public void setCode(final String value) {
    this.code = value;
  }
  
  public void setName(final String value) {
    this.name = value;
  }
  
  public void setQuestion(final String value) {
    this.question = value;
  }
  
  public void setStepType(final StepType2 value) {
    this.stepType = value;
  }
  
  public void setThicknessList(final List<ThicknessItem> value) {
    this.thicknessList = value;
  }
  

}
