/*
 * Drives the start menu with keys and reads its selectedIndex by reflection: UP from entry 0 wraps
 * to 2, DOWN wraps back to 0, and UP then FIRE on entry 2 ends the MIDlet.
 */
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Job 2: the start menu's highlight wraps, and FIRE runs the highlighted entry. */
public class StartMenuTest {

	@Test
	public void highlightWrapsAndEntriesRun() {
		MenuCanvas menu = Host.startMenu();

		Host.press(Canvas.UP);
		Host.waitFor(() -> (Integer) Host.get(menu, "selectedIndex") == 2);
		Host.press(Canvas.DOWN);
		Host.waitFor(() -> (Integer) Host.get(menu, "selectedIndex") == 0);
		Host.press(Canvas.FIRE);
		Host.waitFor(() -> Host.current() instanceof MainMenuList);

		Host.exitCommand();
		Host.waitFor(() -> Host.current() == menu);
		Host.press(Canvas.UP);
		Host.press(Canvas.FIRE);
		Host.waitFor(Host::ended);
	}
}
