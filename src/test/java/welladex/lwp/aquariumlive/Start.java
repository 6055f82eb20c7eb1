/*
 * Test entry that starts the wallpaper service, lets 2 s of looper time pass and prints the scene
 * tree. Its start method is shared with LiveWallpaperServiceTest, so both begin from the same
 * state.
 */
package welladex.lwp.aquariumlive;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The start: binds the wallpaper, runs frames and prints the scene. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

	@Test
	public void run() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		start(service);
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		print(service.getEngine().getScene(), "");
	}

	/**
	 * Create, surface created, a 1080 × 1920 surface (360 × 640 dp at xxhdpi), then visible, in
	 * the order a wallpaper engine receives them.
	 */
	static WallpaperService.Engine start(LiveWallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		return engine;
	}

	/**
	 * Depth first, two more spaces of indent per level, with position and any text.
	 */
	static void print(Entity entity, String indent) {
		System.out.println(indent + entity.getClass().getSimpleName() + " " + entity.getX() + ", " + entity.getY()
				+ (entity instanceof Text ? " " + ((Text) entity).getText() : ""));
		for (int i = 0; i < entity.getChildCount(); i++)
			print(entity.getChildByIndex(i), indent + "  ");
	}
}
