package welladex.utils;

public class Utils {

	/**
	 * Scales a value by to / from. For example, a height made for a 640 px screen is scaled to the
	 * screen height with from = 640 and to = the screen height.
	 */
	public static float proportionalF(float from, float to, float value) {
		return value * to / from;
	}
}
