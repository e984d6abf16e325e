/*
 * Color helpers for Android views and themes. They resolve theme attributes to colors or color
 * state lists and follow resource references, and they mix colors by scaling alpha and compositing
 * through ColorMath. findColorOrNull, resolveColorOrDefault and resolveColorStateList return null
 * or a default when an attribute is absent. The other resolve methods expect the attribute to
 * exist.
 */
package ui.color;

import resources.ResourceResolver;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import graphics.ColorMath;

public class ColorUtils {

	/**
	 * Scales the existing alpha by alpha/255 instead of replacing it; a color with alpha 200 and
	 * an alpha argument of 128 gives 25600/255, truncated to 100.
	 */
	public static int withAlpha(int color, int alpha) {
		return ColorMath.setAlpha(color, Color.alpha(color) * alpha / 255);
	}

	public static int resolveColorOrDefault(Context context, int attrResId, int defaultValue) {
		Integer color = findColorOrNull(context, attrResId);
		return color == null ? defaultValue : color;
	}

	/**
	 * Expects the lookup to return a value, since resolveTypedValueColor reads it without a null
	 * check.
	 */
	public static int resolveColorAttr(Context context, int attrResId, String attrName) {
		TypedValue typedValue = ResourceResolver.findAttrByName(context, attrResId, attrName);
		return resolveTypedValueColor(context, typedValue);
	}

	public static int resolveViewColor(View targetView, int attrResId) {
		Context context = targetView.getContext();
		TypedValue typedValue = ResourceResolver.findViewAttr(targetView, attrResId);
		return resolveTypedValueColor(context, typedValue);
	}

	/**
	 * Looks the attribute up in the view's context through resolveColorOrDefault, unlike
	 * resolveViewColor, which uses findViewAttr.
	 */
	public static int resolveViewColorOrDefault(View targetView, int attrResId, int defaultValue) {
		Context context = targetView.getContext();
		return resolveColorOrDefault(context, attrResId, defaultValue);
	}

	public static Integer findColorOrNull(Context context, int attrResId) {
		TypedValue typedValue = ResourceResolver.findAttr(context, attrResId);
		return typedValue == null ? null : resolveTypedValueColor(context, typedValue);
	}

	public static ColorStateList resolveColorStateList(Context context, int attrResId) {
		TypedValue typedValue = ResourceResolver.findAttr(context, attrResId);
		if (typedValue == null) {
			return null;
		}
		// A resource reference loads the color state list; otherwise the inline color is wrapped,
		// and a zero value, which includes fully transparent black, gives null.
		int resId = typedValue.resourceId;
		if (resId != 0) {
			return ContextCompat.getColorStateList(context, resId);
		} else {
			int colorValue = typedValue.data;
			if (colorValue != 0) {
				return ColorStateList.valueOf(colorValue);
			} else {
				return null;
			}
		}
	}

	public static boolean isLight(int targetColor) {
		// Zero counts as not light before the luminance check; a luminance above 0.5 counts as
		// light.
		return targetColor != 0 && ColorMath.luminance(targetColor) > 0.5;
	}

	public static int compositeColors(int color1, int color2) {
		// Passes the colors to ColorMath.composite in reverse order.
		return ColorMath.composite(color2, color1);
	}

	public static int blendColors(int color1,
								  int color2,
								  float color2Strength) {
		// color2's alpha is scaled by color2Strength and rounded; alpha 255 at strength 0.4 gives
		// 102, and strength 1 keeps it at 255.
		float finalColor2Strength = color2Strength * (float) android.graphics.Color.alpha(color2);
		return compositeColors(color1, ColorMath.setAlpha(color2, Math.round(finalColor2Strength)));
	}

	public static int blendViewColors(View view,
									  int color1Attr,
									  int color2Attr,
									  float color2Strength) {
		// Both attributes are resolved on the view and must exist.
		int color1 = resolveViewColor(view, color1Attr);
		int color2 = resolveViewColor(view, color2Attr);
		return blendColors(color1, color2, color2Strength);
	}

	/**
	 * Returns the color a {@link TypedValue} holds, looking it up when the value points to a
	 * resource.
	 */
	private static int resolveTypedValueColor(Context context, TypedValue typedValue) {
		int resId = typedValue.resourceId;
		if (resId != 0) {
			return ContextCompat.getColor(context, resId);
		} else {
			// With no resource reference, data holds the color itself.
			return typedValue.data;
		}
	}

}
