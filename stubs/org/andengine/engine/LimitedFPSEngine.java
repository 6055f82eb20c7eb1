/* Stand-in for AndEngine's LimitedFPSEngine. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		// Only stores the frame length rounded up (60 gives 17 ms); AndEngine's LimitedFPSEngine
		// sleeps to hold the rate.
		mFrameMillis = (1000 + pFramesPerSecond - 1) / pFramesPerSecond;
	}
}
