/*
 * Runs an aquarium live wallpaper on AndEngine: texture atlases are loaded from "gfx/", then
 * background, weeds, fish, a seahorse and optional sun-ray and bubble effects are built to the
 * screen size and depth-sorted in one scene. The engine lifecycle supplies the order: engine
 * options create the camera and read the screen size, resources load the atlases and shaders,
 * scene creation adds the HUD text overlays and a per-update handler, and scene population builds
 * the sprites. Each frame is drawn into an offscreen render texture, which a full-screen sprite
 * then draws through a touch-triggered ripple shader. Touches start ripples, nudge fish, pan the
 * camera on drag and open settings on a double tap.
 */
package welladex.lwp.aquariumlive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import welladex.andengine.particles.ParticleBubbles;
import welladex.andengine.particles.ParticleSunRays;
import welladex.andengine.shaders.ShaderScreenRipple;
import welladex.andengine.shaders.ShaderWavingGrass;
import welladex.andengine.sprites.SpriteTileFish;
import welladex.andengine.sprites.SpriteTileSeahorse;
import welladex.andengine.textinfo.TextCPUInfo;
import welladex.andengine.textinfo.TextDateTime;
import welladex.andengine.textinfo.TextWeatherInfo;
import welladex.utils.Utils;

import java.io.IOException;

import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.SmoothCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.texture.render.RenderTexture;
import org.andengine.opengl.util.GLState;
import org.andengine.ui.IGameInterface;

public class LiveWallpaperService extends BaseLiveWallpaperService implements SharedPreferences.OnSharedPreferenceChangeListener, IOffsetsChanged {

	/**
	 * Log tag, used by onCreateEngineOptions.
	 */
	private static final String TAG = "!welladex.lwp.aquariumlive";
	
	private SmoothCamera mCamera;
	private Scene mScene;
	
	/**
	 * Time in milliseconds of the last ACTION_DOWN that did not count as a double tap; a double
	 * tap leaves it unchanged, so a third quick tap is still measured against the first.
	 */
	long lastTouch = 0;

	Sprite spriteBkg;
	SpriteTileSeahorse spriteSeahorse;
	ParticleSunRays particleSunRays;
	
	BitmapTextureAtlas atlasBkg;
	ITextureRegion regionBkg;
	
	BitmapTextureAtlas atlas1;
	ITextureRegion regionSunRay;
	
	BitmapTextureAtlas atlas2;
	BitmapTextureAtlas atlas3;
	BitmapTextureAtlas atlas4;
	BitmapTextureAtlas atlas5;
	/**
	 * Four weed images; LoadResources gives one to each of the four weed sprites by wrapping the
	 * region index.
	 */
	ITextureRegion[] regionsWeeds = new ITextureRegion[4];
	Sprite[] spritesWeeds = new Sprite[4];
	
	BitmapTextureAtlas atlas6;
	BitmapTextureAtlas atlas7;
	BitmapTextureAtlas atlas8;
	BitmapTextureAtlas atlas9;
	/**
	 * Four fish images shared by eight fish sprites: the region index wraps, so sprites 0–7 use
	 * regions 0,1,2,3,0,1,2,3.
	 */
	ITiledTextureRegion[] regionsFish = new ITiledTextureRegion[4];
	SpriteTileFish[] spritesFish = new SpriteTileFish[8];
	
	BitmapTextureAtlas atlas10;
	ITiledTextureRegion regionSeaHorse;
	
	BitmapTextureAtlas atlas11;
	/**
	 * Only slot 0 is filled, by AtlasesLoad, and LoadResources uses it for the bubble emitter.
	 */
	ITextureRegion[] regionsBubbles = new ITextureRegion[1];
	
	BitmapTextureAtlas atlas12;
	/**
	 * LoadResources fills only slot 0 when bubbles are enabled; both unload loops still walk every
	 * slot.
	 */
	ParticleBubbles[] particlesBubbles = new ParticleBubbles[2];
	
	/**
	 * One HUD shared by the camera and the scene; the date, weather and CPU text overlays are
	 * built on it.
	 */
	HUD mhud = new HUD();
	
    int screenWidth = 0;
	int screenHeight = 0;
    
    /**
     * -1 means no offset has been received yet; the first _onOffsetsChanged stores its x offset
     * here.
     */
    float previousScreenOffset = -1;
    
    boolean firstOnSurfaceChanged = true;
    
    float mTouchX = 0;
	float mTouchY = 0;
	
	/**
	 * 0 is treated as day when building and updating the text overlays.
	 */
	int currentPeriodOfDay = 0;

	TextDateTime textdatetime;
	TextWeatherInfo textWeatherInfo;
	TextCPUInfo textCPUInfo;
	
	/**
	 * Derived from the launcher offset step in _onOffsetsChanged and passed on to the weather
	 * overlay together with currentScreen.
	 */
	int homeScreensCount = 0;
	int currentScreen = 0;
	
	float time = 0;
	
    /**
     * Ripple centre in raw touch coordinates (y down from the top); -1 until the first ripple
     * starts.
     */
    private float mDropCenterX = -1;
    private float mDropCenterY = -1;
    /**
     * Full ripple length; mCurrentWaveLength counts down from it by 25 per drawn frame, so a
     * ripple lasts 2000 / 25 = 80 frames, about 1.3 s at the 60 FPS cap. Zero means no ripple is
     * running.
     */
    private int mWaveLength = 2000;
    private int mCurrentWaveLength = 0;

    /**
     * Record which effects the current scene was built with; the update handler compares them with
     * the App settings and rebuilds everything when they differ.
     */
    boolean isWeedWaving = false;
    boolean isSunRays = false;
    boolean isBubbles = false;
	
    @Override
    public LimitedFPSEngine onCreateEngine(final EngineOptions pEngineOptions) {
        return getNewEngine(pEngineOptions);
    }

    /**
     * Caps updates at 60 FPS and wraps each frame: the scene renders into mRenderTexture, then
     * mRenderTextureSprite draws that texture to the screen through the ripple shader.
     */
    LimitedFPSEngine getNewEngine(EngineOptions pEngineOptions) {
        return new LimitedFPSEngine(pEngineOptions, 60) {
                    private boolean mRenderTextureInitialized;

                    @SuppressLint("WrongCall")
					@Override
                    public void onDrawFrame(final GLState pGLState) throws InterruptedException {
                        // The render texture needs a live GL state, so it is created on the first
                        // drawn frame, unless onSurfaceChanged has, rather than at engine creation.
                        if (!mRenderTextureInitialized && mRenderTexture == null) {
                            initRenderTextures(pGLState);
                            mRenderTextureInitialized = true;
                        }

                        final int width = mCamera.getSurfaceWidth();
                        final int height = mCamera.getSurfaceHeight();

                        // Between begin and end, the whole scene, HUD included, draws into the
                        // offscreen texture instead of the screen.
                        if (mRenderTexture != null)
                        	mRenderTexture.begin(pGLState);
                        
                        super.onDrawFrame(pGLState);

                        if (mRenderTexture != null)
                        	mRenderTexture.end(pGLState);

                        // A pixel-sized orthographic projection makes the centre-placed sprite
                        // cover the surface exactly; push and pop restore the camera projection
                        // for the next frame.
                        pGLState.pushProjectionGLMatrix();
                        pGLState.orthoProjectionGLMatrixf(0, width, 0, height, -1, 1);

                        if (mRenderTextureSprite != null)
                        	mRenderTextureSprite.onDraw(pGLState, mCamera);

                        pGLState.popProjectionGLMatrix();
                        
                    }
                };
      }

    /**
     * Shared between the engine's draw loop and onSurfaceChanged, which nulls both so that the
     * next initRenderTextures call rebuilds them at the new size.
     */
    public RenderTexture mRenderTexture = null;
    public UncoloredSprite mRenderTextureSprite = null;

    /**
     * Creates the render texture at the current surface size only when it is missing, but runs
     * init on every call. The sprite that shows it is built once, centred on the screen so it
     * covers the texture's full area.
     */
    void initRenderTextures(final GLState pGLState) {

        final int width = mCamera.getSurfaceWidth();
        final int height = mCamera.getSurfaceHeight();

        if (mRenderTexture == null)
        	mRenderTexture = new RenderTexture(getTextureManager(), width, height);

        mRenderTexture.init(pGLState);
        
        if (mRenderTextureSprite == null)
        {
        	final ITextureRegion renderTextureTR = TextureRegionFactory.extractFromTexture(mRenderTexture);
        	
        	mRenderTextureSprite = new UncoloredSprite (screenWidth / 2, screenHeight / 2, renderTextureTR, getVertexBufferObjectManager()) {
        		
	            @Override
	            protected void preDraw(final GLState pGLState, final Camera pCamera) {
	            	// The ripple shader must be set before drawing
	            	this.setShaderProgram(ShaderScreenRipple.getInstance());
	            	
	                super.preDraw(pGLState, pCamera);

	                // Countdown that fades the ripple by 25 per frame and clamps at 0: 2000 → 1975
	                // → … → 25 → 0.
	                if (mCurrentWaveLength > 25) {
	                	mCurrentWaveLength -= 25;
	                }
	                else
	                	mCurrentWaveLength = 0;
	                
	                // Both values fall to zero together; at 2000 time is -2.0 and amplitude 1.0,
	                // at 1000 they are -1.0 and 0.5, and at 0 the ripple is flat.
	                final float time = -0.001f * mCurrentWaveLength;
	                final float amplitude = mCurrentWaveLength / ((float)mWaveLength);

	                // A single vec4 carries the screen size followed by the drop centre.
	                GLES20.glUniform4f(ShaderScreenRipple.sUniformResolution, screenWidth, screenHeight, mDropCenterX, mDropCenterY);
	                GLES20.glUniform2f(ShaderScreenRipple.sUniformTime, time, amplitude);
	            }
			};
        }
    }
    
    /**
     * The step only decides whether to pan: below 0.1 nothing happens, and otherwise the target
     * moves a fixed 75 px, which the SmoothCamera eases towards and clamps to its bounds. toRight
     * is true when the finger moved left.
     */
    void smoothMoveSprites(boolean toRight, float step) {
    	if (step < .1f)
    		return;
    	
    	float camX = mCamera.getCenterX();
    	float camY = mCamera.getCenterY();
    	float panDistance = 75f;
    	
    	if (toRight) {
	    	camX += panDistance;
    	} else {
    		camX -= panDistance;
    	}
    	
    	mCamera.setCenter(camX, camY);
    }
	
	@Override
	public void _onTouch(MotionEvent event)
	{
		if (event != null) {
			
			if(event.getAction() == MotionEvent.ACTION_DOWN) {
				mTouchX = event.getX();
	            mTouchY = event.getY();
				
				// Left edge of the visible area in scene coordinates
				float cameraLeft = mCamera.getCenterX() - screenWidth / 2;
				
	            // A new ripple starts only after the previous one has fully decayed, and only if
	            // the ripple setting is on.
	            if (mCurrentWaveLength == 0 && App.isRippleTouch) {
	            	mCurrentWaveLength = mWaveLength;
	            	mDropCenterX = mTouchX;
	            	mDropCenterY = mTouchY;
	            }
	            
	            for (int i = 0; i < spritesFish.length; i++) {
	            	if (spritesFish[i] != null)
	            		spritesFish[i].touch(mTouchX + cameraLeft, screenHeight - mTouchY);
	    		}
        	    
	            long curTime = System.currentTimeMillis();
				// A second ACTION_DOWN between 1 and 299 ms after lastTouch opens the settings
				// activity; NEW_TASK is set because the intent is started from a service context.
				if (curTime - lastTouch > 1 && curTime - lastTouch < 300 && App.prfDoubleTap) {
					// Double tap opens the settings
					Intent intent = new Intent(Intent.ACTION_MAIN);
	            	intent.setClass(getApplicationContext(), Prefs.class);
	            	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            	getApplicationContext().startActivity(intent);
				} else {
					lastTouch = curTime;
				}
			} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
				float x = event.getX();
				float y = event.getY();
				
				// The horizontal drag becomes a fraction of screen width times 5: on a 1080 px
				// screen, 30 px gives 0.139, which pans, while 20 px gives 0.093, which is
				// ignored.
				float stepX = (x - mTouchX);
				
				if (stepX < 0) {
					stepX = -1 * (stepX / screenWidth);
					smoothMoveSprites(true, stepX * 5);
				} else {
					stepX = stepX / screenWidth;
					smoothMoveSprites(false, stepX * 5);
				}
				
				mTouchX=x;
				mTouchY=y;
			}
			// Every event, handled or not, is still passed on to the base service.
			super._onTouch(event);
		}
	}
	
	/**
	 * Reads the display size; onSurfaceChanged later overwrites these values with the real surface
	 * size when it differs.
	 */
	void getScreenWidthHeight() {
		DisplayMetrics metrics;
		WindowManager wm;
		metrics = new DisplayMetrics();
		wm = (WindowManager) getSystemService( Context.WINDOW_SERVICE );
		wm.getDefaultDisplay().getMetrics(metrics);
		
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels; 
	}
	
	/**
	 * Builds the scene content, so the regions from AtlasesLoad, mScene and mCamera must already
	 * exist. With doUnload the old sprites are first detached from the scene. The effect flags are
	 * reset here and set again only for the effects actually built, which lets the update
	 * handler's comparison settle after a rebuild.
	 */
	void LoadResources(boolean doUnload) {
		
	    float nH; 
	    float nW;
	    
	    if (doUnload) {
	    	if (spriteBkg != null) {
		    	spriteBkg.detachSelf();
	            spriteBkg = null;
		    }
	    	
	    	if (spriteSeahorse != null) {
	    		spriteSeahorse.detachSelf();
	    		spriteSeahorse = null;
		    }
	    	
	    	if (particleSunRays != null) {
	    		particleSunRays.detachSelf();
	    		particleSunRays = null;
		    }
	    	
	    	for (int j = 0; j < particlesBubbles.length; j++) {
	    		if (particlesBubbles[j] != null) {
	    			particlesBubbles[j].detachSelf();
		    		particlesBubbles[j] = null;
		    	}
	    	}
	    	
	    	for (int j = 0; j < spritesWeeds.length; j++) {
	    		if (spritesWeeds[j] != null) {
	    			spritesWeeds[j].detachSelf();
	    			spritesWeeds[j] = null;
		    	}
	    	}
	    	
	    	try {
	    		for (int j = 0; j < spritesFish.length; j++) {
		    		if (spritesFish[j] != null) {
		    			spritesFish[j].detachSelf();
		    			spritesFish[j] = null;
			    	}
		    	}
	    	} catch (Exception e) {}
	    }
	    
	    isWeedWaving = false;
	    isSunRays = false;
	    isBubbles = false;
	    
		// Fish and seahorse sizes scale with the shorter screen side, so they keep their size
		// across orientations.
		float shorterSide = screenWidth;
    	if (screenWidth > screenHeight)
    		shorterSide = screenHeight;
    	
		float referenceScreenHeight;
    	
	    referenceScreenHeight = 640;
		// Background height is scaled from screen height against a 640 reference, and width
		// follows from the region's proportions. Width is then raised to at least 1.3 × screen
		// width so there is room to pan, for example 1404 px on a 1080 px screen.
		nH = Utils.proportionalF(referenceScreenHeight, screenHeight, regionBkg.getHeight());
		nW = Utils.proportionalF(regionBkg.getHeight(), nH, regionBkg.getWidth());
		if (nW < screenWidth * 1.3f)
			nW = screenWidth * 1.3f;
		
		// Centred on the screen horizontally; a centre y of nH/2 puts its bottom edge at scene y
		// 0.
		spriteBkg = new Sprite(screenWidth / 2, nH / 2F, nW, nH, regionBkg, this.getVertexBufferObjectManager());
		spriteBkg.setZIndex(10);
		mScene.attachChild(spriteBkg);
		
		
		//MakeWeeds Bkg
		mCamera.setBoundsEnabled(true);
		// Horizontal bounds match the background's edges, and the vertical bound is pinned to the
		// screen centre, so the camera only pans sideways. With a 1404 px background centred at
		// 540, the bounds run from -162 to 1242.
		mCamera.setBounds(spriteBkg.getX() - (spriteBkg.getWidth() / 2), screenHeight/2, spriteBkg.getX() + (spriteBkg.getWidth() / 2), screenHeight/2); 

		// Weeds are spaced a quarter of the background width apart, starting one step in from its
		// left edge. For the 1404 px example the step is 351 and the weeds sit at x = 189, 540,
		// 891 and 1242, the last one on the right edge.
		float step = (spriteBkg.getWidth() / spritesWeeds.length);
		float startX = step;
		int currentRegionID = 0;		
		for (int i = 0; i < spritesWeeds.length; i++) {
			
			if (currentRegionID >= regionsWeeds.length)
				currentRegionID = 0;
			
			// Weed height scales with screen height, and each width follows its own region's
			// proportions; a centre y of 0.5 × nH keeps each weed on the bottom.
			nH = Utils.proportionalF(800, screenHeight, 300);
			nW = Utils.proportionalF(regionsWeeds[currentRegionID].getHeight(), nH, regionsWeeds[currentRegionID].getWidth()); 
			
			
			spritesWeeds[i] = new Sprite((spriteBkg.getX() - (spriteBkg.getWidth() / 2)) + startX, 0.5f * nH, nW, nH, regionsWeeds[currentRegionID], this.getVertexBufferObjectManager());
			spritesWeeds[i].setZIndex(50);
		    if (App.isWeedWaving)
		    	spritesWeeds[i].setShaderProgram(ShaderWavingGrass.getInstance());
			
			mScene.attachChild(spritesWeeds[i]);

			startX += step;
			currentRegionID++;
		}
		
		if (App.isWeedWaving)
			isWeedWaving = true;
		
		currentRegionID = 0;
		for (int i = 0; i < spritesFish.length; i++) {
		
			if (currentRegionID >= regionsFish.length)
				currentRegionID = 0;
			
			nH = Utils.proportionalF(480, shorterSide, 100);
			nW = Utils.proportionalF(regionsFish[currentRegionID].getHeight(), nH, regionsFish[currentRegionID].getWidth());
			
			// Each fish gets the background's left and right edges and the screen height as its
			// swimming area.
			spritesFish[i] = new SpriteTileFish((spriteBkg.getX() - spriteBkg.getWidth() / 2), spriteBkg.getX() + spriteBkg.getWidth() / 2, screenHeight, nW, nH, regionsFish[currentRegionID], this.getVertexBufferObjectManager());
			spritesFish[i].setZIndex(40);
			
			mScene.attachChild(spritesFish[i]);
			
			currentRegionID++;
		}
		
		nH = Utils.proportionalF(480, shorterSide, 60);
		nW = Utils.proportionalF(regionSeaHorse.getHeight(), nH, regionSeaHorse.getWidth());
		
		spriteSeahorse = new SpriteTileSeahorse((spriteBkg.getX() - spriteBkg.getWidth() / 2), spriteBkg.getX() + spriteBkg.getWidth() / 2, screenHeight, nW, nH, regionSeaHorse, this.getVertexBufferObjectManager());
		spriteSeahorse.setZIndex(40);
		
		mScene.attachChild(spriteSeahorse);
		
		//Sunlight
		if (App.isSunRays) {
			particleSunRays = new ParticleSunRays(screenWidth, screenHeight, regionSunRay, this.getVertexBufferObjectManager());
			particleSunRays.setZIndex(45);
	        mScene.attachChild(particleSunRays);
	        isSunRays = true;
		}
		
    	//Bubbles
		if (App.isBubbles) {
			particlesBubbles[0] = new ParticleBubbles(false, screenWidth, screenHeight, regionsBubbles[0], this.getVertexBufferObjectManager());
			particlesBubbles[0].setZIndex(44);
			mScene.attachChild(particlesBubbles[0]);
	        isBubbles = true;
		}
		
		// Z-indices only take effect after sorting, so this must run after all children have been
		// attached.
		mScene.sortChildren();
	}
    
	/**
	 * Points the asset factory at "gfx/", then builds one atlas per image, sized to it, and loads
	 * each into GL. With doUnload it first detaches every sprite that uses these regions and
	 * unloads each existing atlas. The update handler calls this before LoadResources(true), so
	 * that method then finds its sprite fields already null.
	 */
	void AtlasesLoad(boolean doUnload) {
       	
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        
        if (doUnload) {
	        if (spriteBkg != null) {
		    	spriteBkg.detachSelf();
	            spriteBkg = null;
		    }
        	
	        if (spriteSeahorse != null) {
		    	spriteSeahorse.detachSelf();
	            spriteSeahorse = null;
		    }
        	
	    	if (particleSunRays != null) {
	    		particleSunRays.detachSelf();
	    		particleSunRays = null;
		    }
        	
	    	for (int j = 0; j < particlesBubbles.length; j++) {
	    		if (particlesBubbles[j] != null) {
	    			particlesBubbles[j].detachSelf();
	    			particlesBubbles[j] = null;
		    	}
	    	}
	    	
	    	for (int j = 0; j < spritesWeeds.length; j++) {
	    		if (spritesWeeds[j] != null) {
	    			spritesWeeds[j].detachSelf();
	    			spritesWeeds[j] = null;
		    	}
	    	}
        	
	    	try {
	    		for (int j = 0; j < spritesFish.length; j++) {
		    		if (spritesFish[j] != null) {
		    			spritesFish[j].detachSelf();
		    			spritesFish[j] = null;
			    	}
		    	}
	    	} catch (Exception e) {}
	    	
	    	if (atlasBkg != null) {
	    		atlasBkg.unload();
	    		atlasBkg.clearTextureAtlasSources();
	    		atlasBkg = null;
	    	}
	    	
	    	if (atlas1 != null) {
	    		atlas1.unload();
	    		atlas1.clearTextureAtlasSources();
	    		atlas1 = null;
	    	}
	    	
	    	if (atlas2 != null) {
	    		atlas2.unload();
	    		atlas2.clearTextureAtlasSources();
	    		atlas2 = null;
	    	}
	    	
	    	if (atlas3 != null) {
	    		atlas3.unload();
	    		atlas3.clearTextureAtlasSources();
	    		atlas3 = null;
	    	}
	    	
	    	if (atlas4 != null) {
	    		atlas4.unload();
	    		atlas4.clearTextureAtlasSources();
	    		atlas4 = null;
	    	}
	    	
	    	if (atlas5 != null) {
	    		atlas5.unload();
	    		atlas5.clearTextureAtlasSources();
	    		atlas5 = null;
	    	}

	    	if (atlas6 != null) {
	    		atlas6.unload();
	    		atlas6.clearTextureAtlasSources();
	    		atlas6 = null;
	    	}
	    	
	    	if (atlas7 != null) {
	    		atlas7.unload();
	    		atlas7.clearTextureAtlasSources();
	    		atlas7 = null;
	    	}
	    	
	    	if (atlas8 != null) {
	    		atlas8.unload();
	    		atlas8.clearTextureAtlasSources();
	    		atlas8 = null;
	    	}
	    	
	    	if (atlas9 != null) {
	    		atlas9.unload();
	    		atlas9.clearTextureAtlasSources();
	    		atlas9 = null;
	    	}
	    	
	    	if (atlas10 != null) {
	    		atlas10.unload();
	    		atlas10.clearTextureAtlasSources();
	    		atlas10 = null;
	    	}
	    	
	    	if (atlas11 != null) {
	    		atlas11.unload();
	    		atlas11.clearTextureAtlasSources();
	    		atlas11 = null;
	    	}
	    	
	    	if (atlas12 != null) {
	    		atlas12.unload();
	    		atlas12.clearTextureAtlasSources();
	    		atlas12 = null;
	    	}
	    	
	    }
    	
        //BKG
    	atlasBkg = new BitmapTextureAtlas(getTextureManager(), 1024, 640, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regionBkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlasBkg, LiveWallpaperService.this, "bkg.jpg", 0, 0);
        atlasBkg.load();

        
        //SunLight 
    	atlas1 = new BitmapTextureAtlas(getTextureManager(), 512, 8, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionSunRay = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas1, LiveWallpaperService.this, "sun_ray.png", 0, 0);
		atlas1.load();
        
		
		//Weed1
    	atlas2 = new BitmapTextureAtlas(getTextureManager(), 333, 450, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsWeeds[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas2, LiveWallpaperService.this, "v1.png", 0, 0);
		atlas2.load();
		
		//Weed2
    	atlas3 = new BitmapTextureAtlas(getTextureManager(), 450, 372, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsWeeds[1] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas3, LiveWallpaperService.this, "v2.png", 0, 0);
		atlas3.load();
		
		//Weed3
    	atlas4 = new BitmapTextureAtlas(getTextureManager(), 292, 395, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsWeeds[2] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas4, LiveWallpaperService.this, "v3.png", 0, 0);
		atlas4.load();
		
		//Weed4
    	atlas5 = new BitmapTextureAtlas(getTextureManager(), 307, 391, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsWeeds[3] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas5, LiveWallpaperService.this, "v4.png", 0, 0);
    	atlas5.load();
		
		//FISH1
    	atlas6 = new BitmapTextureAtlas(getTextureManager(), 400, 252, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// Each fish sheet is cut into 2 columns by 2 rows, giving four animation tiles.
    	regionsFish[0] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.atlas6, LiveWallpaperService.this, "fish0.png", 0, 0, 2, 2);
		atlas6.load();
		
		//FISH2
    	atlas7 = new BitmapTextureAtlas(getTextureManager(), 400, 296, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsFish[1] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.atlas7, LiveWallpaperService.this, "fish1.png", 0, 0, 2, 2);
		atlas7.load();
		
		//FISH3
    	atlas8 = new BitmapTextureAtlas(getTextureManager(), 400, 238, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsFish[2] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.atlas8, LiveWallpaperService.this, "fish2.png", 0, 0, 2, 2);
		atlas8.load();
        
		//FISH4
    	atlas9 = new BitmapTextureAtlas(getTextureManager(), 400, 254, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsFish[3] = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.atlas9, LiveWallpaperService.this, "fish3.png", 0, 0, 2, 2);
		atlas9.load();
		
		//SEA HORSE
    	atlas10 = new BitmapTextureAtlas(getTextureManager(), 64, 150, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// A 1 × 1 tiled region, so the seahorse is a tiled sprite with a single frame.
    	regionSeaHorse = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(this.atlas10, LiveWallpaperService.this, "seahorse.png", 0, 0, 1, 1);
		atlas10.load();
		
		//BUBBLES1
    	atlas11 = new BitmapTextureAtlas(getTextureManager(), 64, 65, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	regionsBubbles[0] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.atlas11, LiveWallpaperService.this, "bubble.png", 0, 0);
		atlas11.load();
		
    }
	
	/**
	 * Reads the app settings before loading atlases and shaders. The waving-grass shader is given
	 * the engine and screen size. The callback must be invoked or the engine will not go on to
	 * create the scene.
	 */
	@Override
	public void onCreateResources(IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback) {
		
		App.OnStart(getApplicationContext());
		App.getCommonOptions(getApplicationContext());
		
		getScreenWidthHeight();
		currentPeriodOfDay = 0;
		
		AtlasesLoad(false);
        
		this.getShaderProgramManager().loadShaderProgram(ShaderScreenRipple.getInstance());
		this.getShaderProgramManager().loadShaderProgram(ShaderWavingGrass.getInstance());
		ShaderWavingGrass.getInstance().setup(this.getEngine(), screenWidth, screenHeight);

		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		
		// Runs on every engine update: it re-reads the App settings, then updates or unloads each
		// text overlay. Each overlay has its own try block, so a failure or a null overlay does
		// not stop the others or the rebuild check below.
		mEngine.registerUpdateHandler(new FPSLogger()
	    {
	    	@Override
	    	public void onUpdate(float pSecondsElapsed)
	    	{
	    		App.getCommonOptions(LiveWallpaperService.this);
	    		
	    		boolean isDay = false;
	    		
   				if (currentPeriodOfDay == 0) 
   						isDay = true; 
	    		
	    		try {	    		
		    		if (App.showDateInfo) {
		    			textdatetime.update(App.showDateInfoFontSize, App.prfFontType, screenWidth, screenHeight, isDay);
		    		} else {
		    			if (textdatetime.isLoaded())
		    				textdatetime.unload();
		    		}
	            } catch (Exception e) { }
	    		
	    		
	    		try {	    		
		    		if (App.showWeatherInfo) {
		    			textWeatherInfo.update(App.showWeatherInfoFontSize, App.prfFontType, screenWidth, screenHeight, homeScreensCount, currentScreen, isDay);
		    		} else {
		    			if (textWeatherInfo.isLoaded())
		    				textWeatherInfo.unload();
		    		}
	            } catch (Exception e) { }
	    		
	    		try {	    		
		    		if (App.showCPUInfo) {
	    				textCPUInfo.update(App.showCPUInfoFontSize, App.prfFontType, screenWidth, screenHeight, isDay);
		    		} else {
		    			if (textCPUInfo.isLoaded())
		    				textCPUInfo.unload();
		    		}
	            } catch (Exception e) { }

	    		
	    		// Reload everything when an effect setting has been toggled
	    		if (isWeedWaving != App.isWeedWaving || isBubbles != App.isBubbles || isSunRays != App.isSunRays) { 
	    			// Atlases go first because they detach the sprites before unloading the
	    			// textures those sprites draw from.
	    			AtlasesLoad(true);
	    			LoadResources(true);
	    		}

	    	}

	    	@Override
	    	public void reset()
	    	{

	    	}
	    });
		
		
		// The HUD is attached to the scene as well as set on the camera.
		mScene = new Scene();
		
		mScene.attachChild(mhud);
		
		// The overlays are built in order inside one try, so if one constructor throws, the later
		// fields stay null and the update handler's catches absorb the resulting errors.
		try {
			boolean isDay = false;
			
   				if (currentPeriodOfDay == 0) 
   					isDay = true; 
	    	
			textdatetime = new TextDateTime(mhud, App.showDateInfoFontSize, App.prfFontType, this.getVertexBufferObjectManager(), mEngine, getAssets(), isDay);
			textWeatherInfo = new TextWeatherInfo(mhud, App.showWeatherInfoFontSize, App.prfFontType, this.getVertexBufferObjectManager(), mEngine, getAssets(), getApplicationContext(), isDay);
			textCPUInfo = new TextCPUInfo(mhud, App.showCPUInfoFontSize, App.prfFontType, this.getVertexBufferObjectManager(), mEngine, getAssets(), getApplicationContext(), isDay);
		} catch (Exception e) {}

	    
		getEngine().registerUpdateHandler(new FPSLogger());
		pOnCreateSceneCallback.onCreateSceneFinished(this.mScene);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		Log.d(TAG, "onCreateEngineOptions");
		
		getScreenWidthHeight();
		
		
		// The camera is sized to the display, with a pan speed of 35 px/s on each axis and a zoom
		// rate of 5, and centred directly so it does not ease in from the origin.
		mCamera = new SmoothCamera(0, 0, screenWidth, screenHeight, 35, 35, 5.0f);
		mCamera.setCenterDirect(screenWidth / 2, screenHeight / 2);
		mCamera.setResizeOnSurfaceSizeChanged(true);
		mCamera.setHUD(mhud);
		mhud.setPosition(0,0);
		
		// Fullscreen, fixed portrait, with the camera stretched to fill the surface.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
	}
	
	@Override
	public void onSurfaceChanged(final GLState pGLState, final int pWidth, final int pHeight) {
        // Only a real size change rebuilds the scene content and discards the render texture and
        // its sprite, so initRenderTextures below recreates both at the new size.
        if (screenWidth != pWidth || screenHeight != pHeight) {
		    screenWidth = pWidth;
		    screenHeight = pHeight;

		 	LoadResources(true);
		 	
		 	if (mRenderTextureSprite != null) {
            	mRenderTextureSprite.detachSelf();
                mRenderTextureSprite = null;
            }
            if (mRenderTexture != null) {
                mRenderTexture.unload();
                mRenderTexture = null;
            }
        }
        
		mCamera.setSurfaceSize(0, 0, pWidth, pHeight);
		
		// Runs on every surface change, re-initialising the existing texture when the size is the
		// same.
		initRenderTextures(pGLState);
		// Re-centring pulls the view back to the middle, dropping any pan made before the change.
		mCamera.setCenter(screenWidth / 2, screenHeight / 2);
		mhud.setPosition(0,0); 
		
		super.onSurfaceChanged(pGLState, pWidth, pHeight);
    }

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback)
			throws IOException {
		
		// First build of the scene content; resources and the camera already exist by this point
		// in the lifecycle.
		LoadResources(false);
		
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public void offsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
	}
	
	
	/**
	 * Derives the launcher page count and index from the offset step: with a step of 0.25, 1 /
	 * 0.25 + 1 = 5 screens, and an offset of 0.5 gives screen 2. A zero step leaves both values
	 * unchanged.
	 */
	public void _onOffsetsChanged(float pXOffset, float pYOffset, float pXOffsetStep, float pYOffsetStep, int pXPixelOffset, int pYPixelOffset) {
		
		if (pXOffsetStep != 0) {
			homeScreensCount = (int)(1/pXOffsetStep) + 1;
			
			currentScreen = (int)(pXOffset / pXOffsetStep);
		}
		
		if (previousScreenOffset == -1)
			previousScreenOffset = pXOffset;
        
        
	}
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {
	}

	
}
