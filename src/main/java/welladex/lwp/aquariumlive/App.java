package welladex.lwp.aquariumlive;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The wallpaper's options. Each is kept in the default SharedPreferences under its field's name,
 * with its default in res/xml/prefs.xml.
 */
public class App {

	public static boolean isRippleTouch;
	public static boolean prfDoubleTap;
	public static boolean isWeedWaving;
	public static boolean isSunRays;
	public static boolean isBubbles;
	public static boolean showDateInfo;
	public static int showDateInfoFontSize;
	public static boolean showCPUInfo;
	public static int showCPUInfoFontSize;
	public static boolean showWeatherInfo;
	public static int showWeatherInfoFontSize;
	public static String weatherCity;
	public static String weatherServiceUrl;
	/** A font file under assets/font/. */
	public static String prfFontType;

	/** Stores the default of every option that has not been set yet. */
	public static void OnStart(Context context) {
		PreferenceManager.setDefaultValues(context, R.xml.prefs, false);
	}

	public static void getCommonOptions(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		isRippleTouch = prefs.getBoolean("isRippleTouch", isRippleTouch);
		prfDoubleTap = prefs.getBoolean("prfDoubleTap", prfDoubleTap);
		isWeedWaving = prefs.getBoolean("isWeedWaving", isWeedWaving);
		isSunRays = prefs.getBoolean("isSunRays", isSunRays);
		isBubbles = prefs.getBoolean("isBubbles", isBubbles);
		showDateInfo = prefs.getBoolean("showDateInfo", showDateInfo);
		showDateInfoFontSize = getInt(prefs, "showDateInfoFontSize");
		showCPUInfo = prefs.getBoolean("showCPUInfo", showCPUInfo);
		showCPUInfoFontSize = getInt(prefs, "showCPUInfoFontSize");
		showWeatherInfo = prefs.getBoolean("showWeatherInfo", showWeatherInfo);
		showWeatherInfoFontSize = getInt(prefs, "showWeatherInfoFontSize");
		weatherCity = prefs.getString("weatherCity", weatherCity);
		weatherServiceUrl = prefs.getString("weatherServiceUrl", weatherServiceUrl);
		prfFontType = prefs.getString("prfFontType", prfFontType);
	}

	/** List preferences keep their values as strings. */
	private static int getInt(SharedPreferences prefs, String key) {
		return Integer.parseInt(prefs.getString(key, "0"));
	}
}
