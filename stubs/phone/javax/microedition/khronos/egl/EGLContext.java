/*
 * Stand-in (the phone's renderer, test class path only): Robolectric has no EGL, and the original
 * getEGL() dies on a native. This EGL answers that one config exists and does nothing else.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;

public abstract class EGLContext {

	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				if (method.getName().equals("eglChooseConfig")) {
					((int[]) args[4])[0] = 1;
					return true;
				}
				Class<?> type = method.getReturnType();
				// Every other call answers false, 0 or null, where a real EGL returns true and
				// real handles on success.
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract javax.microedition.khronos.opengles.GL getGL();
}
