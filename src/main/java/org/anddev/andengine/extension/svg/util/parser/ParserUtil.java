package org.anddev.andengine.extension.svg.util.parser;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads the values that SVG attributes hold: colours, number lists and point lists.
 */
public final class ParserUtil {
	// ===========================================================
	// Constants
	// ===========================================================

	/** A number as SVG writes it; "10-5" and ".5.5" are two numbers each. */
	public static final String NUMBER = "[-+]?(?:\\d+\\.?\\d*|\\.\\d+)(?:[eE][-+]?\\d+)?";

	private static final Pattern NUMBER_PATTERN = Pattern.compile(NUMBER);

	// ===========================================================
	// Methods
	// ===========================================================

	/** "#rgb" or "#rrggbb" to {r, g, b}, each 0..1. */
	public static float[] getColor(final String pColor) {
		String hex = pColor.trim().substring(1);
		if (hex.length() == 3) {
			// "f80" becomes "ff8800".
			hex = "" + hex.charAt(0) + hex.charAt(0) + hex.charAt(1) + hex.charAt(1) + hex.charAt(2) + hex.charAt(2);
		}
		final int rgb = Integer.parseInt(hex, 16);
		// 0xff8800 gives {1, 0.533, 0}.
		return new float[] { ((rgb >> 16) & 0xFF) / 255f, ((rgb >> 8) & 0xFF) / 255f, (rgb & 0xFF) / 255f };
	}

	/** The numbers of a list, e.g. "100, 200 300". */
	public static float[] createFloatArray(final String pValues) {
		final List<Float> values = new ArrayList<Float>();
		// Anything that is not a number separates numbers. An empty or number-free string gives an
		// empty array.
		final Matcher matcher = NUMBER_PATTERN.matcher(pValues);
		while (matcher.find()) {
			values.add(Float.parseFloat(matcher.group()));
		}
		final float[] array = new float[values.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = values.get(i);
		}
		return array;
	}

	/** Whole numbers of a list, e.g. animation durations "100,100,200". */
	public static long[] createLongValueArray(final String pValues) {
		final float[] values = createFloatArray(pValues);
		final long[] array = new long[values.length];
		for (int i = 0; i < array.length; i++) {
			// The cast drops the fraction, toward zero: 100.9 gives 100.
			array[i] = (long) values[i];
		}
		return array;
	}

	/** A points attribute, "x1,y1 x2,y2 ...", as vectors; an odd last number is dropped. */
	public static List<Vector2> createVectorList(final String pPoints) {
		final float[] values = createFloatArray(pPoints);
		final List<Vector2> vectors = new ArrayList<Vector2>();
		for (int i = 0; i + 1 < values.length; i += 2) {
			vectors.add(new Vector2(values[i], values[i + 1]));
		}
		return vectors;
	}
}
