/*
 * Callback taking the same six values as a wallpaper engine's onOffsetsChanged.
 */
package welladex.lwp.aquariumlive;

public interface IOffsetsChanged {
	void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
