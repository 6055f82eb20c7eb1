package welladex.andengine.textinfo;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.FileReader;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** The CPU load since the last reading and the free memory, refreshed about once a second. */
public class TextCPUInfo extends TextInfo {

	private final Engine engine;
	private final ActivityManager activityManager;
	/**
	 * -1 makes the first update refresh at once, since engine time starts at 0.
	 */
	private float lastRefresh = -1;
	private long lastTotal;
	private long lastIdle;
	private String info;

	public TextCPUInfo(HUD hud, int fontSize, String fontType, VertexBufferObjectManager vbom, Engine engine, AssetManager assets, Context context, boolean isDay) {
		super(hud, fontSize, fontType, vbom, assets, 1);
		this.engine = engine;
		this.activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	}

	public void update(int fontSize, String fontType, int screenWidth, int screenHeight, boolean isDay) {
		float now = engine.getSecondsElapsedTotal();
		if (now - lastRefresh >= 1) {
			lastRefresh = now;
			ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
			activityManager.getMemoryInfo(memory);
			info = "CPU " + readLoad() + "  RAM " + memory.availMem / (1024 * 1024) + " MB free";
		}
		show(info, fontSize, fontType, screenWidth, screenHeight, isDay);
	}

	/** From /proc/stat's line "cpu user nice system idle iowait irq softirq steal ...". */
	private String readLoad() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"))) {
			String[] fields = reader.readLine().trim().split("\\s+");
			long total = 0;
			// Sums user through steal (fields 1 to 8); idle time is idle plus iowait. Example:
			// total going 1000→1200 and idle going 800→950 gives 200 elapsed and 50 busy, so 25%.
			// A short or unreadable line falls to "n/a".
			for (int i = 1; i < Math.min(fields.length, 9); i++)
				total += Long.parseLong(fields[i]);
			long idle = Long.parseLong(fields[4]) + Long.parseLong(fields[5]);
			long elapsed = total - lastTotal;
			long busy = elapsed - (idle - lastIdle);
			lastTotal = total;
			lastIdle = idle;
			return (elapsed > 0 ? 100 * busy / elapsed : 0) + "%";
		} catch (Exception e) {
			return "n/a";
		}
	}
}
