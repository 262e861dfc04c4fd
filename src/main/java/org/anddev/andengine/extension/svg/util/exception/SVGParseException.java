/*
 * Extends SAXException rather than SVGException so it can be thrown from SAX handler callbacks,
 * which may only throw SAXException; the constructors take an Exception cause, as SAXException's
 * own do.
 */
package org.anddev.andengine.extension.svg.util.exception;

import org.xml.sax.SAXException;

public class SVGParseException extends SAXException {
	private static final long serialVersionUID = 7709494880833075476L;

	public SVGParseException() {
		super();
	}

	public SVGParseException(final String pDetailMessage) {
		super(pDetailMessage);
	}

	public SVGParseException(final Exception pException) {
		super(pException);
	}

	public SVGParseException(final String pMessage, final Exception pException) {
		super(pMessage, pException);
	}
}
