/*
 * Mutable value class behind DimensionMeasurementSystem, holding only the code string. Instances
 * are filled by setCode, copyFrom or the nested builder, and validate is the separate step that
 * enforces a non-null code. equals and hashCode both depend only on the code, so two instances
 * with the same code are interchangeable as keys.
 */
package app.survey2;

import com.dralanor.scratch.model.SCRATCHModelNullFieldException;

import java.util.ArrayList;
import java.util.List;

import util.UrlUtils;

public class DimensionMeasurementSystemValue extends DimensionMeasurementSystem {
   String code;
   
   DimensionMeasurementSystemValue() {
   }
   
   public DimensionMeasurementSystemValue(final DimensionMeasurementSystem original) {
      this();
      this.copyFrom(original);
   }
   
   public static DimensionMeasurementSystemBuilder builder() {
      return new DimensionMeasurementSystemBuilder();
   }
   
   public String getCode() {
      return code;
   }
   
   /**
    * Performs no checks; a null code survives build and is only caught by validate.
    */
   public DimensionMeasurementSystemValue build() {
      return this;
   }
   
   /**
    * The getClass comparison makes an instance unequal to any other DimensionMeasurementSystem
    * subclass even when the codes match.
    */
   public boolean equals(final Object other) {
      if (this == other) {
         return true;
      }
      if (other == null || getClass() != other.getClass()) {
         return false;
      }
      final DimensionMeasurementSystem that = (DimensionMeasurementSystem)other;
      if (this.getCode() == null ? that.getCode() != null : !this.getCode().equals(that.getCode())) {
         return false;
      }
      return true;
   }
   
   public void copyFrom(final DimensionMeasurementSystem original) {
      this.code = original.getCode();
   }
   
   public void setCode(final String code) {
      this.code = code;
   }
   
   /**
    * Collects the names of null required fields and throws with them joined by ", "; with code
    * null the message is "Null nonnull fields: code". Returns this, typed as the abstract class.
    */
   public DimensionMeasurementSystem validate() {
      final List<String> errors = new ArrayList<>();
      if (this.getCode() == null) {
         errors.add("code");
      }
      if (!errors.isEmpty()) {
         throw new SCRATCHModelNullFieldException("Null nonnull fields: " + UrlUtils.join(errors, ", "));
      }
      return this;
   }
   
   public int hashCode() {
      // Agrees with equals: equal codes give equal hashes, and a null code hashes to 0.
      return this.getCode() != null ? this.getCode().hashCode() : 0;
   }
   
   public String toString() {
      return "DimensionMeasurementSystem{code=" + code + "}";
   }
   
   /**
    * Wraps one instance for its whole life; build returns that same instance, so calling withCode
    * after build changes the object already returned.
    */
   public static class DimensionMeasurementSystemBuilder {
      private final DimensionMeasurementSystemValue value;
      
      public DimensionMeasurementSystemBuilder() {
         this.value = new DimensionMeasurementSystemValue();
      }
      
      public DimensionMeasurementSystemValue build() {
         return this.value.build();
      }
      
      public DimensionMeasurementSystemValue.DimensionMeasurementSystemBuilder withCode(final String code) {
         this.value.setCode(code);
         return this;
      }
      
      public DimensionMeasurementSystemBuilder(final DimensionMeasurementSystem original) {
         this.value = new DimensionMeasurementSystemValue(original);
      }
   }
}
