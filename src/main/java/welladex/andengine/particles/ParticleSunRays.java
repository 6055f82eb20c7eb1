/*
 * Five translucent ray sprites spread across the top of the screen, each tilted a little more than
 * the last; every frame the alpha of each ray pulses on its own frequency.
 */
package welladex.andengine.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Slanted rays that hang from the top of the screen and shimmer. */
public class ParticleSunRays extends Entity {

	private static final int COUNT = 5;
	private final Sprite[] rays = new Sprite[COUNT];
	private float time;

	public ParticleSunRays(float width, float height, ITextureRegion region, VertexBufferObjectManager vbom) {
		float length = height * 0.7f;
		for (int i = 0; i < COUNT; i++) {
			// Centres sit at 10%, 30% … 90% of the width, and rotations of 75 to 105 degrees turn
			// the long side near vertical.
			rays[i] = new Sprite(width * (i + 0.5f) / COUNT, height - length / 2, length, width * 0.06f, region, vbom);
			rays[i].setRotation(75 + 7.5f * i);
			attachChild(rays[i]);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		time += pSecondsElapsed;
		// Alpha swings from 0.1 to 0.6, and different frequencies and phases keep the rays out of
		// step.
		for (int i = 0; i < COUNT; i++)
			rays[i].setAlpha(0.35f + 0.25f * (float) Math.sin(time * (0.7f + 0.2f * i) + i));
	}
}
