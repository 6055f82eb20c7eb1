/*
 * Animates eight bubble sprites in one column: each rises at its own random speed, they all sway
 * sideways on a shared clock, and each reappears below the bottom once it leaves the top. The
 * constructor fixes each bubble's size, start height and speed, and onManagedUpdate moves them
 * every frame using the entity's own accumulated time.
 */
package welladex.andengine.particles;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Bubbles that rise on the left or right side and start again at the bottom. */
public class ParticleBubbles extends Entity {

	private static final int COUNT = 8;
	private final Sprite[] bubbles = new Sprite[COUNT];
	private final float[] speeds = new float[COUNT];
	private final float baseX;
	private final float height;
	private float time;

	public ParticleBubbles(boolean rightSide, float width, float height, ITextureRegion region, VertexBufferObjectManager vbom) {
		// Column centre at 20% or 80% of the width; every bubble sways around it.
		this.baseX = width * (rightSide ? 0.8f : 0.2f);
		this.height = height;
		for (int i = 0; i < COUNT; i++) {
			float size = width * (0.015f + 0.02f * (float) Math.random());
			bubbles[i] = new Sprite(baseX, (float) Math.random() * height, size, size, region, vbom);
			// Rises 8% to 16% of the height per second, so one full climb takes 6.25 to 12.5 s.
			speeds[i] = height * (0.08f + 0.08f * (float) Math.random());
			attachChild(bubbles[i]);
		}
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		time += pSecondsElapsed;
		for (int i = 0; i < COUNT; i++) {
			Sprite bubble = bubbles[i];
			float y = bubble.getY() + speeds[i] * pSecondsElapsed;
			// Treating y as the centre, this waits until the whole bubble is above height, then
			// restarts it just below zero.
			if (y - bubble.getHeight() / 2 > height)
				y = -bubble.getHeight() / 2;
			bubble.setPosition(baseX + (float) Math.sin(time * 3 + i) * bubble.getWidth(), y);
		}
	}
}
