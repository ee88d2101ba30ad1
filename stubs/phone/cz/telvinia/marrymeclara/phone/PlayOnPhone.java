/*
 * The start command's runner (phone stand-in, test class path only): boots the app on the phone and
 * plays the steps given in -Dsteps, separated by ';': "tap X Y" (game units), "wait S" (seconds),
 * "back", "start" (the splash screen's start button again). It prints one line of what the phone
 * shows after the start and after each step.
 */
package cz.telvinia.marrymeclara.phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayOnPhone {

	@Test
	public void play() {
		Phone phone = new Phone();
		System.out.println("start: " + phone.shows());
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] word = step.trim().split("\\s+");
			switch (word[0]) {
			case "":
				continue;
			case "tap":
				phone.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
				break;
			case "wait":
				phone.waitSeconds(Double.parseDouble(word[1]));
				break;
			case "back":
				phone.back();
				phone.frame();
				break;
			case "start":
				phone.start();
				break;
			default:
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + ": " + phone.shows());
		}
	}
}
