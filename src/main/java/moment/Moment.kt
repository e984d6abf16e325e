package moment

import Wg.d_2
import Yg.b_2

@Deprecated("")
class Moment(private val instant: d_2) {
   companion object {
      private val zone = b_2.o
      fun now(): Moment {
         return Moment(d_2.c0())
      }
   }

   fun epochMillis(): Long {
      return instant.n0()
   }

   /**
    * Two Moments are equal when their epoch milliseconds match.
    */
   override fun equals(other: Any?): Boolean = MomentEquality.equalsImpl(this, other)
}
