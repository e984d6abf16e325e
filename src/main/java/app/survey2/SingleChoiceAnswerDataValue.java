/*
 * Mutable value class implementing SingleChoiceAnswerData with a code and an SKU code. It is
 * filled by setters, copyFrom or the nested builder, and build performs no checks. validate is the
 * separate step and requires only the code. equals and hashCode cover both fields.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class SingleChoiceAnswerDataValue implements SingleChoiceQuestion.SingleChoiceAnswerData {
   String code;
   
   String skuCode;
   
   SingleChoiceAnswerDataValue() {
   }
   
   public SingleChoiceAnswerDataValue(final SingleChoiceQuestion.SingleChoiceAnswerData original) {
      this();
      this.copyFrom(original);
   }
   
   public static SingleChoiceAnswerDataBuilder builder() {
      return new SingleChoiceAnswerDataBuilder();
   }
   
   public String getSkuCode() {
      return skuCode;
   }
   
   public String getCode() {
      return code;
   }
   
   public SingleChoiceAnswerDataValue build() {
      return this;
   }
   
   public void copyFrom(final SingleChoiceQuestion.SingleChoiceAnswerData original) {
      this.code = original.getCode();
      this.skuCode = original.getSkuCode();
   }
   
   public void setCode(final String code) {
      this.code = code;
   }
   
   public void setSkuCode(final String skuCode) {
      this.skuCode = skuCode;
   }
   
   /**
    * Only the code is required; a null skuCode is accepted.
    */
   public SingleChoiceQuestion.SingleChoiceAnswerData validate() {
      final List<String> errors = new ArrayList<>();
      if (this.getCode() == null) {
         errors.add("code");
      }
      if (!errors.isEmpty()) {
         throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(errors, ", "));
      }
      return this;
   }
   
   /**
    * The getClass test makes an instance unequal to other SingleChoiceAnswerData implementations
    * with the same codes.
    */
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      }
      if (other == null || getClass() != other.getClass()) {
         return false;
      }
      final SingleChoiceQuestion.SingleChoiceAnswerData that = (SingleChoiceQuestion.SingleChoiceAnswerData)other;
      if (this.getCode() == null ? that.getCode() != null : !this.getCode().equals(that.getCode())) {
         return false;
      }
      if (this.getSkuCode() == null ? that.getSkuCode() != null : !this.getSkuCode().equals(that.getSkuCode())) {
         return false;
      }
      return true;
   }
   
   /**
    * Uses the 31 multiplier over code then skuCode, 0 for null; with both null the hash is 0.
    */
   public int hashCode() {
      int result = this.getCode() != null ? this.getCode().hashCode() : 0;
      result = 31 * result + (this.getSkuCode() != null ? this.getSkuCode().hashCode() : 0);
      return result;
   }
   
   public String toString() {
      // The printed prefix is "SingleChoiceAndSkuAnswerData", not the class or interface name.
      return "SingleChoiceAndSkuAnswerData{code=" + code + ", skuCode=" + skuCode + "}";
   }
   
   /**
    * Wraps one instance for its whole life; build returns that same instance unvalidated, so
    * with-calls after build change the object already returned.
    */
   public static class SingleChoiceAnswerDataBuilder {
      private final SingleChoiceAnswerDataValue value;
      
      public SingleChoiceAnswerDataBuilder() {
         this.value = new SingleChoiceAnswerDataValue();
      }
      
      public SingleChoiceAnswerDataValue build() {
         return this.value.build();
      }
      
      public SingleChoiceAnswerDataValue.SingleChoiceAnswerDataBuilder withCode(final String code) {
         this.value.setCode(code);
         return this;
      }
      
      public SingleChoiceAnswerDataValue.SingleChoiceAnswerDataBuilder withSkuCode(final String skuCode) {
         this.value.setSkuCode(skuCode);
         return this;
      }
      
      public SingleChoiceAnswerDataBuilder(final SingleChoiceQuestion.SingleChoiceAnswerData original) {
         this.value = new SingleChoiceAnswerDataValue(original);
      }
   }
}
