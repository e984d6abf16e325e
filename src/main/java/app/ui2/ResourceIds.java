/*
 * Holds two static, non-final int ids that any code can read or reassign.
 */
package app.ui2;

public final class ResourceIds {
	public static int LAYOUT_ID = 2131100481;
	public static int STYLE_ID = 2131100566;
}
