/* Stand-in for AndEngine's FillResolutionPolicy: the surface fills the display. */
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
