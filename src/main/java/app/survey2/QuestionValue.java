/*
 * Mutable value class behind Question, holding the token, step and navigation. copyFrom copies the
 * step into a new StepModel and the navigation into a new MutableNavigation instead of sharing
 * them. build fills a missing step from an empty map through Step.StepFactory. validate then
 * requires step and navigation but not token, and builderFrom is the entry point
 * Question.withProgress uses to derive changed copies.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.MapBuilder;
import util.UrlUtils;

public class QuestionValue extends Question {
   Navigation navigation;
   
   Step step;
   
   String token;
   
   QuestionValue() {
   }
   
   public QuestionValue(final Question original) {
      this();
      this.copyFrom(original);
   }
   
   public static QuestionBuilder builderFrom(final Question original) {
      return new QuestionBuilder(original);
   }
   
   public Navigation getNavigation() {
      return navigation;
   }
   
   public Step getStep() {
      return step;
   }
   
   public String getToken() {
      return token;
   }
   
   /**
    * Compares token, step and navigation with null-safe checks. The getClass test makes an
    * instance unequal to any other Question subclass with the same fields.
    */
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      }
      if (other == null || getClass() != other.getClass()) {
         return false;
      }
      final Question that = (Question)other;
      if (this.getToken() == null ? that.getToken() != null : !this.getToken().equals(that.getToken())) {
         return false;
      }
      if (this.getStep() == null ? that.getStep() != null : !this.getStep().equals(that.getStep())) {
         return false;
      }
      if (this.getNavigation() == null ? that.getNavigation() != null : !this.getNavigation().equals(that.getNavigation())) {
         return false;
      }
      return true;
   }
   
   public QuestionValue build() {
      // Missing step falls back to one created from an empty map
      if (this.getStep() == null) {
         final Map<String, Object> map = MapBuilder.create().build();
         final Step.StepFactory factory = new Step.StepFactory();
         this.setStep(factory.create(Step.class, map));
      }
      return this;
   }
   
   public void copyFrom(final Question original) {
      this.token = original.getToken();
      // The step and navigation are copied into new StepModel and MutableNavigation objects, so
      // changes to the copy's nested objects do not reach the original.
      this.step = original.getStep() == null ? null : new StepModel(original.getStep());
      this.navigation = original.getNavigation() != null ? new MutableNavigation(original.getNavigation()) : null;
   }
   
   /**
    * Combines the token, step and navigation hashes in equals order with the 31 multiplier, using
    * 0 for null; with only a token whose hash is 5 the result is 5, then 155, then 4805.
    */
   public int hashCode() {
      int result = this.getToken() != null ? this.getToken().hashCode() : 0;
      result = 31 * result + (this.getStep() != null ? this.getStep().hashCode() : 0);
      result = 31 * result + (this.getNavigation() != null ? this.getNavigation().hashCode() : 0);
      return result;
   }
   
   public void setNavigation(final Navigation navigation) {
      this.navigation = navigation;
   }
   
   public void setStep(final Step step) {
      this.step = step;
   }
   
   public void setToken(final String token) {
      this.token = token;
   }
   
   /**
    * Only step and navigation are required; with both null the message is "Null nonnull fields:
    * step, navigation".
    */
   public Question validate() {
      final List<String> errors = new ArrayList<>();
      if (this.getStep() == null) {
         errors.add("step");
      }
      if (this.getNavigation() == null) {
         errors.add("navigation");
      }
      if (!errors.isEmpty()) {
         throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(errors, ", "));
      }
      return this;
   }
   
   public String toString() {
      return "Question{token=" + token + ", step=" + step + ", navigation=" + navigation + "}";
   }
   
   /**
    * Only the step can be replaced; the other fields come from builderFrom's original. build
    * returns the same wrapped instance after filling a missing step.
    */
   public static class QuestionBuilder {
      private final QuestionValue value;
      
      public QuestionBuilder() {
         this.value = new QuestionValue();
      }
      
      public QuestionValue build() {
         return this.value.build();
      }
      
      public QuestionValue.QuestionBuilder withStep(final Step step) {
         this.value.setStep(step);
         return this;
      }
      
      public QuestionBuilder(final Question original) {
         this.value = new QuestionValue(original);
      }
   }
}
