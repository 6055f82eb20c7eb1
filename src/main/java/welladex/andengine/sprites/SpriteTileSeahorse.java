/*
 * Reuses the fish's bounded swimming and fleeing, but sets a fixed slow speed and adds a vertical
 * bob around the y that the fish constructor chose.
 */
package welladex.andengine.sprites;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** A seahorse that drifts slowly between leftX and rightX and bobs up and down. */
public class SpriteTileSeahorse extends SpriteTileFish {

	private final float baseY;
	private float time;

	public SpriteTileSeahorse(float leftX, float rightX, float screenHeight, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(leftX, rightX, screenHeight, width, height, region, vbom);
		speed = Math.signum(speed) * width * 0.3f;
		baseY = getY();
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		time += pSecondsElapsed;
		// Bobs by 15% of its height either way, about once every 4.2 s.
		setY(baseY + (float) Math.sin(time * 1.5f) * getHeight() * 0.15f);
	}
}
