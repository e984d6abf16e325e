/*
 * Wraps an Instant and compares Moments by epoch milliseconds, so two Moments less than a
 * millisecond apart are equal. Equality is delegated to MomentEquality.
 */
package moment

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone

@Deprecated("")
class Moment(private val instant: Instant) {
   companion object {
      private val zone = TimeZone.currentSystemDefault()
      fun now(): Moment {
         return Moment(Clock.System.now())
      }
   }

   fun epochMillis(): Long {
      return instant.toEpochMilliseconds()
   }

   override fun equals(other: Any?): Boolean = MomentEquality.equalsImpl(this, other)

   /**
    * Hashes the same millisecond value that equality uses, which keeps the two consistent.
    */
   override fun hashCode(): Int = epochMillis().hashCode()
}
