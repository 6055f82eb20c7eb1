package welladex.lwp.aquariumlive;

/** Receives the wallpaper's home-screen offsets. */
public interface IOffsetsChanged {
	void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset);
}
