/*
 * Immutable pair of two nullable values with value-based equality.
 */
package app.floorplan4;

import java.util.Objects;

public class Pair2<A, B> {

   public final A first;

   public final B second;

   public Pair2(A firstP, B secondP) {
      super();
      this.first = firstP;
      this.second = secondP;
   }

   @Override
   public boolean equals(Object that) {
      if (that instanceof Pair2 && Objects.equals(first, ((Pair2<?, ?>) that).first) && Objects.equals(second, ((Pair2<?, ?>) that).second)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Both null gives 0, only first null gives second's hash plus 1, and only second null gives
    * first's hash plus 2; otherwise hashes 3 and 5 give 3*17+5=56.
    */
   @Override
   public int hashCode() {
      if (first == null) {
         return (second == null) ? 0 : second.hashCode() + 1;
      } else if (second == null) {
         return first.hashCode() + 2;
      } else {
         return first.hashCode() * 17 + second.hashCode();
      }
   }

   @Override
   public String toString() {
      return "Pair[" + first + "," + second + "]";
   }

}
