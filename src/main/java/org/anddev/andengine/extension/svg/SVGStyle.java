package org.anddev.andengine.extension.svg;

import java.util.HashMap;
import java.util.Map;

/**
 * A style attribute, "fill:#ff0000;stroke-width:2px", read as key:value pairs. A missing fill is
 * SVG's black and a missing stroke is none.
 */
public class SVGStyle {
	// ===========================================================
	// Fields
	// ===========================================================

	private final Map<String, String> mValues = new HashMap<String, String>();

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGStyle(final String pStyle) {
		// Defaults go in first so that the style's own values replace them.
		this.mValues.put("fill", "#000000");
		this.mValues.put("stroke", "none");
		if (pStyle != null) {
			for (final String entry : pStyle.split(";")) {
				final int colon = entry.indexOf(':');
				// Entries without a key or a colon, such as the empty one after a trailing ";",
				// are skipped. A later duplicate key wins.
				if (colon > 0) {
					this.mValues.put(entry.substring(0, colon).trim(), entry.substring(colon + 1).trim());
				}
			}
		}
	}

	// ===========================================================
	// Methods
	// ===========================================================

	/** The value of the key, or null if the style has none and SVG gives no default. */
	public String get(final String pKey) {
		return this.mValues.get(pKey);
	}

	public float getFloatValue(final String pKey, final float pDefault) {
		final String value = this.mValues.get(pKey);
		// Throws NumberFormatException on values such as "2px"; use getFloatValuePx for those.
		return (value == null) ? pDefault : Float.parseFloat(value);
	}

	/** As getFloatValue, for values that may end in "px". */
	public float getFloatValuePx(final String pKey, final float pDefault) {
		final String value = this.mValues.get(pKey);
		return (value == null) ? pDefault : Float.parseFloat(value.replace("px", "").trim());
	}
}
