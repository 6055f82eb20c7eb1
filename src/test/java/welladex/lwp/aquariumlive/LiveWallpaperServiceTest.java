/*
 * Robolectric tests that run the wallpaper on a 1080 × 1920 px surface (360 × 640 dp at xxhdpi).
 * They drive it with touches, offsets, surface changes and preference edits, then check the scene
 * graph, camera, HUD text and shader uniforms. frames advances the main looper's clock, and the
 * Uniforms shadow records what reaches GLES20 without a GPU.
 */
package welladex.lwp.aquariumlive;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowGLES20;

import weather.WeatherServer;
import welladex.andengine.shaders.ShaderWavingGrass;
import welladex.andengine.sprites.SpriteTileFish;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = LiveWallpaperServiceTest.Uniforms.class)
public class LiveWallpaperServiceTest {

	/**
	 * Keeps only the last value of each call and ignores the location, so any program's call
	 * overwrites it; the grass sends its time through glUniform1f and its size through
	 * glUniform2f.
	 */
	@Implements(GLES20.class)
	public static class Uniforms extends ShadowGLES20 {
		static float time, amplitude;
		static float[] resolution;

		@Implementation
		protected static void glUniform1f(int location, float x) { time = x; }

		@Implementation
		protected static void glUniform2f(int location, float x, float y) { amplitude = y; }

		@Implementation
		protected static void glUniform4f(int location, float x, float y, float z, float w) { resolution = new float[] {x, y, z, w}; }
	}

	LiveWallpaperService service;
	WallpaperService.Engine engine;

	@Before
	public void start() {
		service = Robolectric.setupService(LiveWallpaperService.class);
		engine = Start.start(service);
		frames(100);
	}

	void frames(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	void touch(int action, float x, float y) {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Booleans are stored as booleans and everything else as strings, which is how App reads int
	 * options; 100 ms of frames follow before the caller's next assertion.
	 */
	void set(String key, Object value) {
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(service).edit();
		(value instanceof Boolean ? editor.putBoolean(key, (Boolean) value) : editor.putString(key, (String) value)).commit();
		frames(100);
	}

	String children(Entity parent) {
		String children = "";
		for (int i = 0; i < parent.getChildCount(); i++) {
			Entity child = parent.getChildByIndex(i);
			children += child.getClass().getSimpleName() + (child instanceof Text ? " " + ((Text) child).getText() : "") + "\n";
		}
		return children;
	}

	@Test
	public void startPopulatesTheSceneInZOrder() {
		// Z order: HUD, background, 8 fish, seahorse, bubbles, rays and 4 more sprites, 17 in all.
		// Before any tap, the ripple resolution is the surface size with the drop at -1, -1.
		assertEquals("HUD\nSprite\n" + "SpriteTileFish\n".repeat(8) + "SpriteTileSeahorse\nParticleBubbles\nParticleSunRays\n" + "Sprite\n".repeat(4),
				children(service.getEngine().getScene()));
		assertEquals(1920, service.mRenderTexture.getHeight());
		assertArrayEquals(new float[] {1080, 1920, -1, -1}, Uniforms.resolution, 0);
	}

	@Test
	public void dragPansTheCameraEasedWithinTheBackground() {
		Camera camera = service.getEngine().getCamera();
		// A 110 px leftward drag, after which the camera eases: 575 after 1 s, settled at 615.
		touch(ACTION_DOWN, 600, 900);
		touch(ACTION_MOVE, 590, 900);
		touch(ACTION_MOVE, 490, 900);
		frames(1000);
		assertEquals(575, camera.getCenterX(), 1);
		frames(2000);
		assertEquals(615, camera.getCenterX(), 0);
		// Forty more drags push it to its limit, the background's right edge less half the 1080 px
		// width; y stays at 960.
		for (int i = 0; i < 40; i++) {
			touch(ACTION_MOVE, 390 - 100 * i, 900);
			frames(2500);
		}
		assertEquals(service.spriteBkg.getX() + service.spriteBkg.getWidth() / 2 - 540, camera.getCenterX(), 0);
		assertEquals(960, camera.getCenterY(), 0);
	}

	@Test
	public void surfaceSizeChangeRebuildsTheSceneAndTheRenderTexture() {
		Sprite background = service.spriteBkg;
		// A new size must give a new background and render texture at 1280 px, and still 17
		// children rather than a second set.
		engine.onSurfaceChanged(null, 0, 720, 1280);
		assertNotSame(background, service.spriteBkg);
		assertEquals(1280, service.spriteBkg.getHeight(), 0);
		assertEquals(17, service.getEngine().getScene().getChildCount());
		assertEquals(1280, service.mRenderTexture.getHeight());
	}

	@Test
	public void homeScreenOffsetsGiveTheScreenCountAndTheCurrentScreen() {
		// Step 0.25 gives 1 / 0.25 + 1 = 5 screens, and offset 0.5 gives screen 2; the second
		// call, with step 0, is expected to leave both values unchanged.
		engine.onOffsetsChanged(0.5f, 0, 0.25f, 0, 0, 0);
		engine.onOffsetsChanged(1, 0, 0, 0, 0, 0);
		assertEquals(5, service.homeScreensCount);
		assertEquals(2, service.currentScreen);
	}

	@Test
	public void doubleTapOpensTheSettingsWhenOn() throws InterruptedException {
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// Taps 300 ms apart in real time must not count. Taps 100 ms apart open Prefs with
		// FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from a service.
		touch(ACTION_DOWN, 100, 100);
		Thread.sleep(300);
		touch(ACTION_DOWN, 100, 100);
		assertNull(application.getNextStartedActivity());
		Thread.sleep(100);
		touch(ACTION_DOWN, 100, 100);
		Intent intent = application.getNextStartedActivity();
		assertEquals(Prefs.class.getName(), intent.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
		set("prfDoubleTap", false);
		touch(ACTION_DOWN, 100, 100);
		Thread.sleep(100);
		touch(ACTION_DOWN, 100, 100);
		assertNull(application.getNextStartedActivity());
	}

	@Test
	public void settingsScreenHoldsEveryOptionWithItsDefault() throws Exception {
		PreferenceScreen screen = Robolectric.buildActivity(Prefs.class).setup().get().getPreferenceScreen();
		// Every public App field needs a preference with the same key. The font asset check relies
		// on the service start having filled App.prfFontType.
		for (Field option : App.class.getFields())
			assertNotNull(option.getName(), screen.findPreference(option.getName()));
		assertEquals("24", screen.getSharedPreferences().getString("showCPUInfoFontSize", null));
		service.getAssets().open("font/" + App.prfFontType).close();
	}

	@Test
	public void toggledEffectsLeaveAndReturnToTheScene() {
		set("isBubbles", false);
		set("isSunRays", false);
		assertFalse(children(service.getEngine().getScene()).contains("Particle"));
		set("isBubbles", true);
		assertTrue(service.particlesBubbles[0].hasParent());
	}

	@Test
	public void fishSwimAndTurnWeedsWaveBubblesRiseAndRaysShimmer() {
		float right = service.spriteBkg.getX() + service.spriteBkg.getWidth() / 2, time = Uniforms.time, lowest = 2000;
		SpriteTileFish fish = service.spritesFish[0];
		Entity ray = service.particleSunRays.getChildByIndex(0), bubble = service.particlesBubbles[0].getChildByIndex(0);
		float[] before = {fish.getCurrentTileIndex(), ray.getAlpha(), bubble.getY(), service.spriteSeahorse.getX()};
		// 250 ms is longer than one animation tile of 120 to 199 ms, so the fish's tile must
		// change; the grass time uniform must rise as well.
		frames(250);
		assertTrue(fish.getCurrentTileIndex() != before[0] && ray.getAlpha() != before[1] && bubble.getY() > before[2]);
		assertTrue(service.spriteSeahorse.getX() != before[3] && Uniforms.time > time);
		assertSame(ShaderWavingGrass.getInstance(), service.spritesWeeds[3].getShaderProgram());
		int turns = 0;
		// About 61 s of 17 ms frames: the fish must stay within its bounds and turn at least
		// twice, and the bubble must wrap below its starting height.
		for (int frame = 0; frame < 3600; frame++) {
			boolean flipped = fish.isFlippedHorizontal();
			frames(17);
			turns += flipped != fish.isFlippedHorizontal() ? 1 : 0;
			assertTrue(Math.abs(fish.getX() - service.spriteBkg.getX()) <= right - service.spriteBkg.getX() - fish.getWidth() / 2);
			lowest = Math.min(lowest, bubble.getY());
		}
		assertTrue(turns > 1 && lowest < before[2]);
		set("isWeedWaving", false);
		assertNull(service.spritesWeeds[3].getShaderProgram());
	}

	@Test
	public void fishNearATapFleeWhileFarOnesKeepTheirCourse() {
		SpriteTileFish near = service.spritesFish[0], far = service.spritesFish[1];
		// The far fish sits half a width from its turning point; at most 0.8 widths per second for
		// 200 ms covers only 0.16 widths, so its facing cannot change.
		near.setX(540);
		far.setX(service.spriteBkg.getX() - service.spriteBkg.getWidth() / 2 + far.getWidth());
		boolean farFlipped = far.isFlippedHorizontal();
		// A tap just right of the near fish, given in touch coordinates with y counted down from
		// the top, must send it left and mirrored.
		touch(ACTION_DOWN, 560, 1900 - near.getY());
		frames(200);
		assertTrue(near.getX() < 540 && near.isFlippedHorizontal());
		assertEquals(farFlipped, far.isFlippedHorizontal());
	}

	@Test
	public void tapRippleDecaysToZeroIn80FramesAndDoesNotRestartMeanwhile() {
		set("isWeedWaving", false);
		touch(ACTION_DOWN, 300, 400);
		for (int frame = 1; frame <= 80; frame++) {
			frames(17);
			// Amplitude falls by 1/80 per 17 ms frame, e.g. 0.5 after frame 40; the tap at frame
			// 40 must neither reset it nor move the drop from 300, 400.
			assertEquals(1 - frame / 80f, Uniforms.amplitude, 1e-4);
			if (frame == 40)
				touch(ACTION_DOWN, 600, 700);
		}
		assertArrayEquals(new float[] {1080, 1920, 300, 400}, Uniforms.resolution, 0);
		set("isRippleTouch", false);
		touch(ACTION_DOWN, 300, 400);
		frames(17);
		assertEquals(0, Uniforms.amplitude, 0);
	}

	@Test
	public void dateOverlayShowsTheTimeAndFollowsItsSettings() {
		String now = new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date());
		frames(17);
		assertTrue(children(service.mhud).startsWith("Text " + now));
		set("showDateInfoFontSize", "64");
		// Reloading attaches the date text again at the end of the HUD, after the CPU text, hence
		// index 1.
		assertEquals(64, ((Text) service.mhud.getChildByIndex(1)).getFont().getSize(), 0);
		set("showDateInfo", false);
		assertFalse(children(service.mhud).contains(now));
	}

	@Test
	public void cpuOverlayShowsTheLoadAndTheFreeMemory() {
		int load = Integer.parseInt(children(service.mhud).split("CPU |%  RAM \\d+ MB free")[1]);
		assertTrue(load >= 0 && load <= 100);
	}

	@Test
	public void weatherOverlayShowsTheServiceAnswerForTheCity() throws Exception {
		// A local server on a free port answers from the CSV: Oslo must give its reading, and an
		// unknown city the fallback text.
		HttpServer server = WeatherServer.start(0, "stubs/weather/weather.csv");
		set("weatherServiceUrl", "http://localhost:" + server.getAddress().getPort());
		set("showWeatherInfo", true);
		waitForWeather("Oslo", "Oslo: -3\u00b0C, Snow");
		waitForWeather("Atlantis", "No weather data for Atlantis");
		server.stop(0);
		// Offset 0 with step 0.25 is screen 0 of 5, not the middle one, so the weather text must
		// be hidden.
		engine.onOffsetsChanged(0, 0, 0.25f, 0, 0, 0);
		frames(100);
		assertFalse(service.mhud.getChildByIndex(2).isVisible());
	}

	void waitForWeather(String city, String text) throws InterruptedException {
		set("weatherCity", city);
		// The fetch runs on its own thread, so this polls up to 100 times, each with 50 ms of real
		// time and one frame.
		for (int i = 0; i < 100 && !children(service.mhud).contains(text); i++) {
			Thread.sleep(50);
			frames(17);
		}
		assertTrue(children(service.mhud).contains(text));
	}
}
