/* Stand-in for AndEngine's IGameInterface. */
package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/**
 * Unlike AndEngine, this interface omits onCreateEngine and the pause, resume and destroy
 * callbacks.
 */
public interface IGameInterface {
	EngineOptions onCreateEngineOptions();
	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback);
	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback);
	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;
	interface OnCreateResourcesCallback { void onCreateResourcesFinished(); }
	interface OnCreateSceneCallback { void onCreateSceneFinished(Scene pScene); }
	interface OnPopulateSceneCallback { void onPopulateSceneFinished(); }
}
