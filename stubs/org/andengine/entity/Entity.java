/* Stand-in for AndEngine's Entity. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;

import org.andengine.engine.camera.Camera;
import org.andengine.opengl.util.GLState;

public class Entity {
	protected float mX;
	protected float mY;
	private int mZIndex;
	private boolean mVisible = true;
	private float mAlpha = 1;
	private float mRotation;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public int getZIndex() { return mZIndex; }
	public void setZIndex(int pZIndex) { mZIndex = pZIndex; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public boolean hasParent() { return mParent != null; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	/**
	 * No check for an existing parent here, unlike AndEngine, which throws IllegalStateException
	 * when the entity already has a parent.
	 */
	public void attachChild(Entity pEntity) {
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public void detachSelf() {
		if (mParent != null)
			mParent.mChildren.remove(this);
		mParent = null;
	}

	public void sortChildren() {
		mChildren.sort(Comparator.comparingInt(Entity::getZIndex));
	}

	public final void onUpdate(float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
	}

	/**
	 * AndEngine also runs update handlers and entity modifiers here; this stub only updates
	 * children.
	 */
	protected void onManagedUpdate(float pSecondsElapsed) {
		for (int i = 0; i < mChildren.size(); i++)
			mChildren.get(i).onUpdate(pSecondsElapsed);
	}

	public void onDraw(GLState pGLState, Camera pCamera) {
		if (!mVisible)
			return;
		preDraw(pGLState, pCamera);
		for (int i = 0; i < mChildren.size(); i++)
			mChildren.get(i).onDraw(pGLState, pCamera);
	}

	protected void preDraw(GLState pGLState, Camera pCamera) {
	}
}
