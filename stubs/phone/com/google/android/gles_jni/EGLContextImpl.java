/*
 * Stand-in (the phone's renderer, test class path only): EGL10.EGL_NO_CONTEXT is one of these, and
 * the original constructor calls a native that Robolectric lacks.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	public EGLContextImpl(long context) {
	}

	@Override
	public GL getGL() {
		return null;
	}
}
