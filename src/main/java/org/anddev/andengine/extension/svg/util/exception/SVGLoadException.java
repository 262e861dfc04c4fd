package org.anddev.andengine.extension.svg.util.exception;

/**
 * This {@link Exception} is thrown whenever problems occur during capturing the SVG image from the desired source.
 */
public class SVGLoadException extends SVGException {
	private static final long serialVersionUID = 7970858373596047934L;

	public SVGLoadException() {
		super();
	}

	/**
	 * Keeps the underlying cause, so callers can see which failure stopped the SVG source from
	 * being read.
	 */
	public SVGLoadException(final String pDetailMessage, final Throwable pThrowable) {
		super(pDetailMessage, pThrowable);
	}

	public SVGLoadException(final String pDetailMessage) {
		super(pDetailMessage);
	}

	public SVGLoadException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
