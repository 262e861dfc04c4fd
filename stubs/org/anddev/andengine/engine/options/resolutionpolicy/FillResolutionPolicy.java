/* Stand-in for AndEngine (GLES1), written for this project: no GL, no drawing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

/**
 * Empty here; AndEngine's version sizes the render view to fill the screen.
 */
public class FillResolutionPolicy implements IResolutionPolicy {
}
