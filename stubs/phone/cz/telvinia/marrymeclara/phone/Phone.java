/*
 * Stand-in for the phone (device and renderer, test class path only). Robolectric hosts both
 * activities but has no EGL or GL: this opens SplashScreen as Android does, taps its start button,
 * starts Main from the intent it sent, and then plays the GL thread on a no-op GL (surface created
 * and changed, then frames about 30 times a second in real time). Touches are given in game units
 * (256 x 144, y down) and sent to the game's view as the surface's pixels.
 */
package cz.telvinia.marrymeclara.phone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.google.android.gms.games.Games;

import cz.telvinia.marrymeclara.R;
import cz.telvinia.marrymeclara.activities.SplashScreen;
import cz.telvinia.marrymeclara.game.Game;
import cz.telvinia.marrymeclara.game.Main;
import cz.telvinia.marrymeclara.game.gamestates.ActuallGame;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {

	public static final int WIDTH = 1024, HEIGHT = 576;
	static final long FRAME_NANOS = 1_000_000_000L / 30;

	/** No-op GL20 and GL10: shaders compile and link, the version is ES 2.0, all else answers 0. */
	static final Object GL = Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[] {GL20.class, GL10.class},
			(proxy, method, args) -> {
				switch (method.getName()) {
				case "glCreateShader":
				case "glCreateProgram":
					// Every shader and program gets handle 1 here, where a real GL driver hands
					// out a new name on each call.
					return 1;
				case "glGetShaderiv":
				case "glGetProgramiv":
					// Only the compile and link status are written here. Any other query, such as
					// an info-log length, leaves the buffer untouched, whereas a real GL fills it.
					if ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS) {
						((IntBuffer) args[2]).put(0, 1);
					}
					return null;
				case "glGetString":
					return "OpenGL ES 2.0";
				case "hashCode":
					return System.identityHashCode(proxy);
				case "equals":
					return proxy == args[0];
				}
				Class<?> type = method.getReturnType();
				return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
			});

	public final ActivityController<SplashScreen> splash;
	public ActivityController<Main> main;
	AndroidGraphics graphics;
	/** Leaderboard screens opened and not yet reported: "id [scores]". */
	final List<String> leaderboards = new ArrayList<>();
	long downTime;
	float touchX, touchY;

	/** Starts the app as a new process would: fresh statics, the splash screen, then its start button. */
	public Phone() {
		Game.music = null;
		SplashScreen.score.clear();
		SplashScreen.code.clear();
		Games.Leaderboards.scores.clear();
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		splash = Robolectric.buildActivity(SplashScreen.class).setup();
		idle();
		start();
	}

	/** Taps the splash screen's start button and opens the game activity from the intent it sent. */
	public void start() {
		splash.get().findViewById(R.id.imMenu1).performClick();
		Intent intent = shadowOf(splash.get()).getNextStartedActivity();
		main = Robolectric.buildActivity(Main.class, intent).setup();
		graphics = (AndroidGraphics) main.get().getGraphics();
		graphics.setGL20((GL20) GL);
		graphics.onSurfaceCreated((GL10) GL, null);
		graphics.onSurfaceChanged((GL10) GL, WIDTH, HEIGHT);
		frame();
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** One frame of the GL thread, then the main looper's due work. */
	public void frame() {
		graphics.onDrawFrame((GL10) GL);
		idle();
		for (ShadowActivity.IntentForResult shown; (shown = shadowOf(splash.get()).getNextStartedActivityForResult()) != null;) {
			Intent board = shown.intent;
			if (Games.Leaderboards.ACTION_SHOW_LEADERBOARD.equals(board.getAction())) {
				leaderboards.add(board.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID) + " "
						+ Arrays.toString(board.getLongArrayExtra(Games.Leaderboards.EXTRA_SCORES)));
			}
		}
		if (main != null && main.get().isFinishing()) close();
	}

	/** Frames for the given seconds of real time. */
	public void waitSeconds(double seconds) {
		long next = System.nanoTime();
		for (long end = next + (long) (seconds * 1e9); next < end; next += FRAME_NANOS) {
			long sleep = next - System.nanoTime();
			if (sleep > 0) pause(sleep / 1_000_000);
			frame();
		}
	}

	/** Real time (Robolectric's SystemClock.sleep only moves its own clock). */
	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	public void press(float x, float y) {
		touchX = x;
		touchY = y;
		downTime = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN);
	}

	public void release() {
		touch(MotionEvent.ACTION_UP);
	}

	/** A press held for one frame, then released. */
	public void tap(float x, float y) {
		press(x, y);
		frame();
		release();
		frame();
	}

	void touch(int action) {
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, touchX / Game.WIDTH * WIDTH,
				touchY / Game.HEIGHT * HEIGHT, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		main.get().onBackPressed();
	}

	/** The game activity finishes: the GL thread keeps drawing while Android pauses and destroys it. */
	void close() {
		AtomicBoolean closing = new AtomicBoolean(true);
		Thread glThread = new Thread(() -> {
			while (closing.get()) {
				graphics.onDrawFrame((GL10) GL);
				pause(1000 / 30);
			}
		});
		glThread.start();
		main.pause().stop().destroy();
		closing.set(false);
		while (glThread.isAlive()) pause(1);
		main = null;
	}

	/** One line of what the phone shows. */
	public String shows() {
		StringBuilder line = new StringBuilder("front: ");
		if (main != null) {
			line.append("Main, ");
			ActuallGame round = Main.g.actuallGame;
			if (round == null) {
				line.append("menu");
			} else {
				line.append("round, score ").append(round.score).append(", speed ")
						.append(String.format("%.1f", ActuallGame.speedM));
			}
		} else {
			line.append(shadowOf(splash.get()).isTaskMovedToBack() ? "home screen" : "SplashScreen");
		}
		line.append("; music ").append(Game.music != null && Game.music.isPlaying() ? "playing" : "not playing");
		for (String board : leaderboards) line.append("; leaderboard opened: ").append(board);
		leaderboards.clear();
		return line.toString();
	}
}
