/*
 * Requested clients form a bit mask read only in onCreate, so setRequestedClients must run before
 * super.onCreate. Only with the CLIENT_GAMES bit set is a client built, with this activity as its
 * callbacks. Nothing here calls connect; whoever does gets success and failure routed to the two
 * abstract hooks.
 */
package cz.telvinia.marrymeclara.play_services;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Builds the Play Games client for the requested clients and reports its sign-in to the subclass.
 */
public abstract class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {

	public static final int CLIENT_GAMES = 1;

	int requestedClients = CLIENT_GAMES;
	GoogleApiClient client;

	protected void setRequestedClients(int requestedClients) {
		this.requestedClients = requestedClients;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		if ((requestedClients & CLIENT_GAMES) != 0) {
			client = new GoogleApiClient(this, this);
		}
	}

	public GoogleApiClient getApiClient() {
		// Null before onCreate, or when the games bit was cleared from the mask.
		return client;
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed() {
		onSignInFailed();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
