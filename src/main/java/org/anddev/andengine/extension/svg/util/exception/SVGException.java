/*
 * Abstract base for checked SVG errors such as SVGLoadException; each constructor passes its
 * message and cause straight to Exception and adds no state.
 */
package org.anddev.andengine.extension.svg.util.exception;

public abstract class SVGException extends Exception {
	private static final long serialVersionUID = -2078266564328184300L;

	public SVGException() {
		super();
	}

	public SVGException(final String pDetailMessage, final Throwable pThrowable) {
		super(pDetailMessage, pThrowable);
	}

	public SVGException(final String pDetailMessage) {
		super(pDetailMessage);
	}

	public SVGException(final Throwable pThrowable) {
		super(pThrowable);
	}
}
