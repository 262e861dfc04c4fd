package org.anddev.andengine.extension.svg.util.constants;

/**
 * Constants shared by the SVG parser and its nodes; none of them needs one yet.
 */
public interface SVGConstants {
}
