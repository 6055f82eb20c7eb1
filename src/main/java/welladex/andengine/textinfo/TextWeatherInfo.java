package welladex.andengine.textinfo;

import android.content.Context;
import android.content.res.AssetManager;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.json.JSONObject;

import welladex.lwp.aquariumlive.App;

/** The weather, fetched in the background when the city or service changes and half-hourly; on the middle home screen. */
public class TextWeatherInfo extends TextInfo {

	private volatile String weather;
	private volatile boolean fetching;
	private String source = "";
	private long lastFetch;

	public TextWeatherInfo(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, Engine engine, AssetManager assets, Context context, boolean isDay) {
		super(hud, fontSize, fontType, vbom, assets, 2);
	}

	public void update(int fontSize, String fontType, int screenWidth, int screenHeight, int homeScreensCount, int currentScreen, boolean isDay) {
		String address = App.weatherServiceUrl;
		String city = App.weatherCity;
		long now = System.currentTimeMillis();
		String key = address + "\n" + city;
		// The key always contains a newline, so it never equals the initial empty source; the
		// first update therefore always fetches and sets the waiting text before show.
		boolean changed = !source.equals(key);
		if (!fetching && (changed || now - lastFetch > 30 * 60 * 1000)) {
			if (changed)
				weather = "Weather for " + city + ": waiting";
			source = key;
			lastFetch = now;
			fetching = true;
			new Thread(() -> {
				weather = fetch(address, city);
				fetching = false;
			}).start();
		}
		show(weather, fontSize, fontType, screenWidth, screenHeight, isDay);
		// Shown only with at most one home screen, or on the middle one, e.g. screen 2 of 5.
		text.setVisible(homeScreensCount <= 1 || currentScreen == homeScreensCount / 2);
	}

	/** The answer is {"temp": Celsius, "conditions": words}, or 404 for an unknown city. */
	private static String fetch(String address, String city) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(address + "/weather?city=" + URLEncoder.encode(city, "UTF-8")).openConnection();
			try (Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8")) {
				JSONObject json = new JSONObject(scanner.useDelimiter("\\A").next());
				// Example: temp -2.6 and "Snow" give "city: -3°C, Snow". A 404 makes
				// getInputStream throw, which lands in the catch.
				return city + ": " + Math.round(json.getDouble("temp")) + "\u00b0C, " + json.getString("conditions");
			}
		} catch (Exception e) {
			return "No weather data for " + city;
		}
	}
}
