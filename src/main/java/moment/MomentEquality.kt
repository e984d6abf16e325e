/*
 * Two Moments are equal only when both have the same epoch millisecond value.
 */
package moment

object MomentEquality {
   fun equalsImpl(date: Moment, other: Any?): Boolean {
      return other is Moment && date.epochMillis() == other.epochMillis()
   }
}
