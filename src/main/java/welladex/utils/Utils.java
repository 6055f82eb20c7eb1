/*
 * Linear rescaling; proportionalF(640, 1920, 100) gives 300.
 */
package welladex.utils;

public class Utils {

	/** Scales a value by to / from, e.g. a height made for a 640 px screen to the screen's height. */
	public static float proportionalF(float from, float to, float value) {
		return value * to / from;
	}
}
