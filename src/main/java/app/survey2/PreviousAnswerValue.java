/*
 * Mutable value class behind PreviousAnswer, holding the question text, code, step number, answer
 * labels and answer data. Instances are filled by setters, copyFrom or the nested builder; build
 * changes nothing, and validate is the separate step that requires every field to be non-null.
 * equals and hashCode cover all five fields, and copyFrom is the only path that copies the label
 * list rather than sharing it.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class PreviousAnswerValue extends PreviousAnswer {
   String answerData;
   
   List<String> answerLabels;
   
   String question;
   
   String questionCode;
   
   Integer questionStepNumber;
   
   PreviousAnswerValue() {
   }
   
   public PreviousAnswerValue(final PreviousAnswer original) {
      this();
      this.copyFrom(original);
   }
   
   public static PreviousAnswerBuilder builder() {
      return new PreviousAnswerBuilder();
   }
   
   /**
    * Copies the list element by element into a new ArrayList; the strings themselves are shared,
    * which is harmless since strings cannot change. A null list stays null.
    */
   private List<String> copy(final List<String> original) {
      if (original == null) {
         return null;
      }
      
      final List<String> copy = new ArrayList<>();
      for (final String thisItem : original) {
         final String thatItem = thisItem;
         copy.add(thatItem);
      }
      
      return copy;
   }
   
   public String getAnswerData() {
      return answerData;
   }
   
   /**
    * Returns the stored list itself, so changes made through it change this answer's labels and
    * hash code.
    */
   public List<String> getAnswerLabels() {
      return answerLabels;
   }
   
   public String getQuestion() {
      return question;
   }
   
   public String getQuestionCode() {
      return questionCode;
   }
   
   public Integer getQuestionStepNumber() {
      return questionStepNumber;
   }
   
   /**
    * Compares the fields one by one with null-safe checks. The getClass test makes an instance
    * unequal to any other PreviousAnswer subclass even when every field matches.
    */
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      }
      if (other == null || getClass() != other.getClass()) {
         return false;
      }
      final PreviousAnswer that = (PreviousAnswer)other;
      if (this.getQuestion() == null ? that.getQuestion() != null : !this.getQuestion().equals(that.getQuestion())) {
         return false;
      }
      if (this.getQuestionCode() == null ? that.getQuestionCode() != null : !this.getQuestionCode().equals(that.getQuestionCode())) {
         return false;
      }
      if (this.getQuestionStepNumber() == null ? that.getQuestionStepNumber() != null : !this.getQuestionStepNumber().equals(that.getQuestionStepNumber())) {
         return false;
      }
      if (this.getAnswerLabels() == null ? that.getAnswerLabels() != null : !this.getAnswerLabels().equals(that.getAnswerLabels())) {
         return false;
      }
      if (this.getAnswerData() == null ? that.getAnswerData() != null : !this.getAnswerData().equals(that.getAnswerData())) {
         return false;
      }
      return true;
   }
   
   public PreviousAnswerValue build() {
      return this;
   }
   
   /**
    * Makes a fresh copy of the label list so later changes to the original's list do not reach
    * this instance; the other fields are strings or an Integer and are assigned as is.
    */
   public void copyFrom(final PreviousAnswer original) {
      this.question = original.getQuestion();
      this.questionCode = original.getQuestionCode();
      this.questionStepNumber = original.getQuestionStepNumber();
      this.answerLabels = this.copy(original.getAnswerLabels());
      this.answerData = original.getAnswerData();
   }
   
   /**
    * Combines the field hashes in the same order as equals with the usual 31 multiplier, using 0
    * for null. With only questionStepNumber set to 3: 0, then 0, then 3, then 93, then 2883.
    */
   public int hashCode() {
      int result = this.getQuestion() != null ? this.getQuestion().hashCode() : 0;
      result = 31 * result + (this.getQuestionCode() != null ? this.getQuestionCode().hashCode() : 0);
      result = 31 * result + (this.getQuestionStepNumber() != null ? this.getQuestionStepNumber().hashCode() : 0);
      result = 31 * result + (this.getAnswerLabels() != null ? this.getAnswerLabels().hashCode() : 0);
      result = 31 * result + (this.getAnswerData() != null ? this.getAnswerData().hashCode() : 0);
      return result;
   }
   
   public void setAnswerData(final String answerData) {
      this.answerData = answerData;
   }
   
   /**
    * Stores the caller's list as is, unlike copyFrom, so the caller and this object share it.
    */
   public void setAnswerLabels(final List<String> answerLabels) {
      this.answerLabels = answerLabels;
   }
   
   public void setQuestion(final String question) {
      this.question = question;
   }
   
   public void setQuestionCode(final String questionCode) {
      this.questionCode = questionCode;
   }
   
   public void setQuestionStepNumber(final Integer questionStepNumber) {
      this.questionStepNumber = questionStepNumber;
   }
   
   /**
    * Checks all five fields and reports every null one in a single exception. With question and
    * answerData null the message is "Null nonnull fields: question, answerData".
    */
   public PreviousAnswer validate() {
      final List<String> errors = new ArrayList<>();
      if (this.getQuestion() == null) {
         errors.add("question");
      }
      if (this.getQuestionCode() == null) {
         errors.add("questionCode");
      }
      if (this.getQuestionStepNumber() == null) {
         errors.add("questionStepNumber");
      }
      if (this.getAnswerLabels() == null) {
         errors.add("answerLabels");
      }
      if (this.getAnswerData() == null) {
         errors.add("answerData");
      }
      if (!errors.isEmpty()) {
         throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(errors, ", "));
      }
      return this;
   }
   
   public String toString() {
      return "PreviousAnswer{question=" + question + ", questionCode=" + questionCode + ", questionStepNumber=" + questionStepNumber + ", answerLabels=" + answerLabels + ", answerData=" + answerData + "}";
   }
   
   /**
    * Wraps one instance for its whole life; build returns that same instance without validating,
    * so with-calls after build change the object already returned.
    */
   public static class PreviousAnswerBuilder {
      private final PreviousAnswerValue value;
      
      public PreviousAnswerBuilder() {
         this.value = new PreviousAnswerValue();
      }
      
      public PreviousAnswerValue.PreviousAnswerBuilder withAnswerData(final String answerData) {
         this.value.setAnswerData(answerData);
         return this;
      }
      
      public PreviousAnswerValue.PreviousAnswerBuilder withAnswerLabels(final List<String> answerLabels) {
         this.value.setAnswerLabels(answerLabels);
         return this;
      }
      
      public PreviousAnswerValue build() {
         return this.value.build();
      }
      
      public PreviousAnswerValue.PreviousAnswerBuilder withQuestion(final String question) {
         this.value.setQuestion(question);
         return this;
      }
      
      public PreviousAnswerValue.PreviousAnswerBuilder withQuestionCode(final String questionCode) {
         this.value.setQuestionCode(questionCode);
         return this;
      }
      
      public PreviousAnswerValue.PreviousAnswerBuilder withQuestionStepNumber(final Integer questionStepNumber) {
         this.value.setQuestionStepNumber(questionStepNumber);
         return this;
      }
      
      /**
       * Starts from a copy of the original made by copyFrom, so the label list is not shared with
       * it.
       */
      public PreviousAnswerBuilder(final PreviousAnswer original) {
         this.value = new PreviousAnswerValue(original);
      }
   }
}
