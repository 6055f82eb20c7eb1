/* Stand-in for AndEngine's FPSLogger. */
package org.andengine.entity.util;

public class FPSLogger {
	/**
	 * Empty; AndEngine's FPSLogger counts frames and logs the rate.
	 */
	public void onUpdate(float pSecondsElapsed) {
	}

	public void reset() {
	}
}
