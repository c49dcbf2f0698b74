/*
 * Times the splash twice: left alone, it gives way to the start menu after more than 2.5 s; a
 * second splash that the test shows gives way on FIRE within 1 s.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;

import org.junit.Test;

/** Job 1: the splash, then the start menu after 3 s or at once on a key. */
public class StartTest {

	@Test
	public void splashThenStartMenu() {
		Hunt_Midlet midlet = Host.start();
		long shown = System.currentTimeMillis();
		Host.waitFor(() -> Host.current() instanceof MenuCanvas);
		assertTrue(System.currentTimeMillis() - shown > 2500);
		// The test waits until the MIDlet's gameCanvas field is set before it shows the second
		// splash.
		Host.waitFor(() -> Host.get(midlet, "gameCanvas") != null);

		SplashCanvas splash = new SplashCanvas(midlet);
		Display.getDisplay(midlet).setCurrent(splash);
		Host.waitFor(() -> Host.current() == splash);
		shown = System.currentTimeMillis();
		Host.pressKey(splash.getKeyCode(SplashCanvas.FIRE));
		Host.waitFor(() -> Host.current() instanceof MenuCanvas);
		assertTrue(System.currentTimeMillis() - shown < 1000);
	}
}
