/*
 * Holds the app's fixed colours as HexColor values built from hex strings, shared through the
 * Palette object.
 */
package app.drawing3

import app.drawing2.HexColor

object Palette {
	val charcoal = HexColor("#262626")
	val silverGray = HexColor("#B1B2B3")
	val orange = HexColor("#f78d1f")
	val gray = HexColor("#868786")
	val lightGray = HexColor("#BCBDBE")
	val peachLight = HexColor("#faba7e")
	val peachPale = HexColor("#f4cfa7")
	val white = HexColor("#ffffff")
	val peachSoft = HexColor("#fde1c8")
	val paleGray = HexColor("#E8E9E9")
	val peachMid = HexColor("#fcd4af")
	val silverLight = HexColor("#D6D6D6")
	val gainsboro = HexColor("#d8d8d8")
	/**
	 * Same string as paleGray, so both names give the same colour.
	 */
	val paleGrayAlt = HexColor("#E8E9E9")

	val red = HexColor("#EC4B38")

	val whiteAlt = HexColor("#FFFFFF")

}
