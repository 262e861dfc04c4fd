/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.util;

import org.xml.sax.Attributes;

public class SAXUtils {
	public static String getAttribute(final Attributes pAttributes, final String pName, final String pDefault) {
		String value = pAttributes.getValue("", pName);
		// Unlike AndEngine, which looks up only the local name in the empty namespace, this stub
		// also tries the qualified name when that gives null.
		if (value == null) {
			value = pAttributes.getValue(pName);
		}
		return value != null ? value : pDefault;
	}

	public static String getAttributeOrThrow(final Attributes pAttributes, final String pName) {
		final String value = getAttribute(pAttributes, pName, null);
		if (value == null) {
			throw new IllegalArgumentException("No value for attribute: " + pName);
		}
		return value;
	}

	public static int getIntAttribute(final Attributes pAttributes, final String pName, final int pDefault) {
		final String value = getAttribute(pAttributes, pName, null);
		return value != null ? Integer.parseInt(value) : pDefault;
	}

	public static float getFloatAttribute(final Attributes pAttributes, final String pName, final float pDefault) {
		final String value = getAttribute(pAttributes, pName, null);
		return value != null ? Float.parseFloat(value) : pDefault;
	}

	public static boolean getBooleanAttribute(final Attributes pAttributes, final String pName, final boolean pDefault) {
		final String value = getAttribute(pAttributes, pName, null);
		return value != null ? Boolean.parseBoolean(value) : pDefault;
	}
}
