/*
 * Holds the options as public static fields and fills them by reflection. Each public field whose
 * name is a key in the default SharedPreferences takes that key's value; a missing key leaves the
 * field as it was. OnStart writes the XML defaults only if they have never been written.
 */
package welladex.lwp.aquariumlive;

import android.content.Context;
import android.preference.PreferenceManager;

import java.lang.reflect.Field;
import java.util.Map;

/** The options, kept in the default SharedPreferences under the fields' names; defaults in res/xml/prefs.xml. */
public class App {

	public static boolean isRippleTouch, prfDoubleTap, isWeedWaving, isSunRays, isBubbles;
	public static boolean showDateInfo, showCPUInfo, showWeatherInfo;
	public static int showDateInfoFontSize, showCPUInfoFontSize, showWeatherInfoFontSize;
	public static String weatherCity, weatherServiceUrl;
	public static String prfFontType;

	public static void OnStart(Context context) {
		PreferenceManager.setDefaultValues(context, R.xml.prefs, false);
	}

	public static void getCommonOptions(Context context) {
		Map<String, ?> prefs = PreferenceManager.getDefaultSharedPreferences(context).getAll();
		try {
			for (Field option : App.class.getFields()) {
				Object value = prefs.get(option.getName());
				if (value != null)
					option.set(null, option.getType() == int.class ? Integer.valueOf((String) value) : value);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
