/*
 * Stand-in for the Play Games sign-in service's client (not served by the registries we reach).
 * Only what BaseGameActivity and SplashScreen call: connect() signs in later on the main looper, as
 * the real service answers later, and reports the outcome to the callbacks.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient {

	/** Whether the user accepts the sign-in; a test sets false for a user who declines. */
	public static boolean userSignsIn = true;

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		/**
		 * In the real Play services library, failure arrives through a separate
		 * OnConnectionFailedListener with a ConnectionResult, not through ConnectionCallbacks.
		 */
		void onConnectionFailed();
	}

	private final ConnectionCallbacks callbacks;
	private boolean connecting;
	private boolean connected;

	public GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	public void connect() {
		if (connecting || connected) return;
		connecting = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			connecting = false;
			connected = userSignsIn;
			if (connected) {
				callbacks.onConnected(null);
			} else {
				callbacks.onConnectionFailed();
			}
		});
	}

	public boolean isConnected() {
		return connected;
	}
}
