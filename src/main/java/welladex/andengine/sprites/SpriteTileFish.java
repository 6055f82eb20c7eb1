package welladex.andengine.sprites;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A fish that swims between leftX and rightX at its own speed and depth, cycling its tiles, and
 * turns at either bound. Its image faces right, so it is flipped while it swims left. A tap near it
 * makes it flee for a moment.
 */
public class SpriteTileFish extends AnimatedSprite {

	protected static final Random RANDOM = new Random();
	private static final float FLEE_SECONDS = 1.5f;
	private static final float FLEE_SPEEDUP = 4;

	private final float leftX;
	private final float rightX;
	private final float screenHeight;
	/** Pixels per second; the sign is the direction. */
	protected float speed;
	private float fleeSpeedY;
	private float fleeTime;

	public SpriteTileFish(float leftX, float rightX, float screenHeight, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(leftX + width / 2 + RANDOM.nextFloat() * Math.max(0, rightX - leftX - width),
				screenHeight * (0.2f + 0.65f * RANDOM.nextFloat()), width, height, region, vbom);
		this.leftX = leftX;
		this.rightX = rightX;
		this.screenHeight = screenHeight;
		speed = width * (0.3f + 0.5f * RANDOM.nextFloat()) * (RANDOM.nextBoolean() ? 1 : -1);
		animate(120 + RANDOM.nextInt(80));
	}

	/** A tap within one and a half body lengths sends the fish away from it; x and y are scene coordinates. */
	public void touch(float x, float y) {
		float dx = getX() - x;
		float dy = getY() - y;
		if (Math.hypot(dx, dy) > getWidth() * 1.5f)
			return;
		speed = dx < 0 ? -Math.abs(speed) : Math.abs(speed);
		fleeSpeedY = Math.signum(dy) * Math.abs(speed);
		fleeTime = FLEE_SECONDS;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		float step = speed * pSecondsElapsed;
		if (fleeTime > 0) {
			fleeTime -= pSecondsElapsed;
			step *= FLEE_SPEEDUP;
			float halfHeight = getHeight() / 2;
			setY(Math.max(halfHeight, Math.min(screenHeight - halfHeight, getY() + fleeSpeedY * FLEE_SPEEDUP * pSecondsElapsed)));
		}
		float min = leftX + getWidth() / 2;
		float max = rightX - getWidth() / 2;
		float x = getX() + step;
		if (x < min || x > max) {
			x = Math.max(min, Math.min(max, x));
			speed = -speed;
		}
		setX(x);
		setFlippedHorizontal(speed < 0);
	}
}
