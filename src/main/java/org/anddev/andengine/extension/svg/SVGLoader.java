package org.anddev.andengine.extension.svg;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.anddev.andengine.extension.svg.util.exception.SVGLoadException;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * A SVG-Loader is used to populate a {@link SVGDoc} with elements.
 * 
 */
public class SVGLoader {
	// ===========================================================
	// Fields
	// ===========================================================

	final SVGDoc mSVGDoc;

	// ===========================================================
	// Constructors
	// ===========================================================

	public SVGLoader(final SVGDoc pSVGDoc) {
		this.mSVGDoc = pSVGDoc;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public void loadFromAsset(final String pAssetPath) throws SVGLoadException {
		// Opens the named asset through the document's context and closes it after loading; an open
		// failure is rethrown with the path in the message.
		try {
			final InputStream inputStream = this.mSVGDoc.mContext.getAssets().open(pAssetPath);
			try {
				this.load(inputStream);
			} finally {
				inputStream.close();
			}
		} catch (final IOException e) {
			throw new SVGLoadException("Could not load SVG File from asset: " + pAssetPath, e);
		}
	}

	/**
	 * Wraps the stream in a buffer and parses it with a fresh SAX parser per call. SAX and I/O
	 * failures surface as SVGLoadException; a ParserConfigurationException is swallowed, so the
	 * call then returns with nothing loaded.
	 */
	public void load(final InputStream pInputStream) throws SVGLoadException {
		try {
			final SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			final SAXParser sp = spf.newSAXParser();
			final XMLReader xr = sp.getXMLReader();

			/* Keep external entities and DTDs from being resolved. */
			disableFeature(xr, "http://xml.org/sax/features/external-general-entities");
			disableFeature(xr, "http://xml.org/sax/features/external-parameter-entities");
			disableFeature(xr, "http://apache.org/xml/features/nonvalidating/load-external-dtd");

			// The handler writes its nodes straight into the shared document, so loading twice
			// into one SVGDoc adds to what is there.
			final SVGParser svgParser = new SVGParser(this.mSVGDoc);
			xr.setContentHandler(svgParser);
			xr.parse(new InputSource(new BufferedInputStream(pInputStream)));
		} catch (final SAXException e) {
			throw new SVGLoadException(e);
		} catch (final ParserConfigurationException p) {
			/* Nothing. */
		} catch (final IOException e) {
			throw new SVGLoadException(e);
		}
	}

	/**
	 * Turns one parser feature off; a parser that doesn't recognise the feature keeps its default
	 * rather than failing the load.
	 */
	private static void disableFeature(final XMLReader pXMLReader, final String pFeature) {
		try {
			pXMLReader.setFeature(pFeature, false);
		} catch (final SAXException e) {
			/* Feature not supported by this parser. */
		}
	}
}
