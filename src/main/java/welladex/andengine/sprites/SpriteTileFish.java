/*
 * Animated sprite that moves horizontally at a signed speed. It is clamped to its bounds, reverses
 * direction on contact and is mirrored whenever it moves left. touch may start a 1.5 s burst at
 * four times the speed away from the tap, and onManagedUpdate spends that time frame by frame.
 */
package welladex.andengine.sprites;

import java.util.Random;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A fish that swims between leftX and rightX, turning at either bound; its image faces right. */
public class SpriteTileFish extends AnimatedSprite {

	protected static final Random RANDOM = new Random();
	private final float leftX;
	private final float rightX;
	/** Pixels per second; the sign is the direction. */
	protected float speed;
	private float fleeTime;

	public SpriteTileFish(float leftX, float rightX, float screenHeight, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		// Starts fully inside the bounds when they are at least a width apart; otherwise it starts
		// at leftX + width / 2. y falls between 20% and 85% of the screen height.
		super(leftX + width / 2 + RANDOM.nextFloat() * Math.max(0, rightX - leftX - width),
				screenHeight * (0.2f + 0.65f * RANDOM.nextFloat()), width, height, region, vbom);
		this.leftX = leftX;
		this.rightX = rightX;
		speed = width * (0.3f + 0.5f * RANDOM.nextFloat()) * (RANDOM.nextBoolean() ? 1 : -1);
		animate(120 + RANDOM.nextInt(80));
	}

	/** A tap near the fish, in scene coordinates, sends it away fast for a moment. */
	public void touch(float x, float y) {
		if (Math.hypot(getX() - x, getY() - y) > getWidth() * 1.5f)
			return;
		// Only x decides the direction: a tap right of the centre sends the fish left.
		speed = getX() < x ? -Math.abs(speed) : Math.abs(speed);
		fleeTime = 1.5f;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		float step = speed * pSecondsElapsed;
		if (fleeTime > 0) {
			fleeTime -= pSecondsElapsed;
			step *= 4;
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
