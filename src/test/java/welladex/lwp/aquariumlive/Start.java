package welladex.lwp.aquariumlive;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start: does the system's part for the wallpaper, lets two seconds of frames run and prints the scene. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class Start {

	@Test
	public void run() {
		LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
		start(service);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		print(service.getEngine().getScene(), "");
	}

	/** Binds the wallpaper's engine to a visible 1080x1920 surface. */
	static WallpaperService.Engine start(LiveWallpaperService service) {
		WallpaperService.Engine engine = service.onCreateEngine();
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, 0, 1080, 1920);
		engine.onVisibilityChanged(true);
		return engine;
	}

	static void print(Entity entity, String indent) {
		System.out.println(indent + entity.getClass().getSimpleName() + " at " + entity.getX() + ", " + entity.getY()
				+ (entity instanceof Text ? ": " + ((Text) entity).getText() : ""));
		for (int i = 0; i < entity.getChildCount(); i++)
			print(entity.getChildByIndex(i), indent + "  ");
	}
}
