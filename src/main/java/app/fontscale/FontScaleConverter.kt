/*
 * Converts between sp and dp by interpolating over a table of matching point pairs. The two
 * directions share one private lookup with the arrays' roles swapped. The lookup works on the
 * absolute value and restores the sign afterwards, so negative inputs mirror positive ones.
 * Equality and hashing go by array contents.
 */
package app.fontscale

import java.util.Arrays

class FontScaleConverter(fromSpValues: FloatArray, toDpValues: FloatArray) : SpDpConverter {
	private val fromSpValues: FloatArray
	private val toDpValues: FloatArray

	init {
		if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
			throw IllegalArgumentException("Array lengths must match and be nonzero")
		}
		this.fromSpValues = fromSpValues
		this.toDpValues = toDpValues
	}

	override fun dpToSp(dp: Float): Float {
		return interpolateValue(dp, toDpValues, fromSpValues)
	}

	override fun spToDp(sp: Float): Float {
		return interpolateValue(sp, fromSpValues, toDpValues)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other == null || other !is FontScaleConverter) {
			return false
		}
		if (!Arrays.equals(fromSpValues, other.fromSpValues) || !Arrays.equals(toDpValues, other.toDpValues)) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		val result = Arrays.hashCode(fromSpValues)
		return (result * 31) + Arrays.hashCode(toDpValues)
	}

	override fun toString(): String {
		val arrays = Arrays.toString(fromSpValues)
		return "FontScaleConverter{" +
				"fromSpValues=" +
				arrays +
				", toDpValues=" +
				Arrays.toString(toDpValues) +
				"}"
	}

	companion object {
		private fun interpolateValue(fromValue: Float, xcoords: FloatArray, ycoords: FloatArray): Float {
			val absValue = Math.abs(fromValue)
			val signFromValue = Math.signum(fromValue)
			// binarySearch needs xcoords sorted ascending, and dpToSp searches toDpValues, so both
			// arrays must be sorted. An exact hit returns the matching y value; with sp [8,10] and
			// dp [8,20], spToDp(10) gives 20.
			val index = Arrays.binarySearch(xcoords, absValue)
			if (index >= 0) {
				return signFromValue * ycoords[index]
			}
			val index2 = (-index) - 1
			// Beyond the last point, spToDp(30) gets search result -3, so index2 is 2 and the
			// result is 30 * 20/10 = 60; fromValue already carries its sign here.
			if (index2 - 1 >= xcoords.size - 1) {
				// Past the last point: scale by the ratio of the last pair
				return if (xcoords[xcoords.size - 1] == 0.0f) 0.0f else fromValue * (ycoords[xcoords.size - 1] / xcoords[xcoords.size - 1])
			}
			// Below the first point the lower bound is taken as (0, 0), so small inputs run from
			// zero up to the first pair.
			val xLower = if (index2 == 0) 0.0f else xcoords[index2 - 1]
			val xUpper = xcoords[index2]
			val yLower = if (index2 == 0) 0.0f else ycoords[index2 - 1]
			val yUpper = ycoords[index2]
			return signFromValue * RangeMath.mapRange(yLower, yUpper, xLower, xUpper, absValue)
		}
	}
}
