import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs Hunt_Midlet in MicroEmulator's Headless host, in this JVM, and plays it as a player does:
 * key codes through the host's display access, screens through Display.getCurrent().
 */
final class Host {

	/** The host's key code for the left soft key. */
	static final int SOFT_KEY = -6;

	static Hunt_Midlet start() {
		// The system class loader puts the MIDlet on this test's classes, so
		// Hunt_Midlet.getInstance() here sees the running instance.
		Headless.main(new String[] { "--appclassloader", "system", "Hunt_Midlet" });
		// The splash must be current, since the next press() reads key codes from the current
		// Canvas.
		waitFor(() -> Hunt_Midlet.getInstance() != null && current() instanceof SplashCanvas);
		return Hunt_Midlet.getInstance();
	}

	/** Starts the MIDlet and ends the splash with a key, as a player does. */
	static MenuCanvas startMenu() {
		start();
		// A key ends the splash at once instead of after its 3 s.
		press(Canvas.FIRE);
		waitFor(() -> current() instanceof MenuCanvas);
		return (MenuCanvas) current();
	}

	/** Goes on from the start menu as a player does: "Oyunu Başlat", "Başla". */
	static GameScreen startGame() {
		startMenu();
		// FIRE runs the start menu's first entry, highlighted at start, which shows the list with
		// "Başla".
		press(Canvas.FIRE);
		select("Başla");
		waitFor(() -> current() instanceof GameScreen);
		return (GameScreen) current();
	}

	static Displayable current() {
		return Display.getDisplay(Hunt_Midlet.getInstance()).getCurrent();
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(Hunt_Midlet.getInstance()).getDisplayAccess();
	}

	/** Presses and releases the key of a game action on the current canvas. */
	static void press(int gameAction) {
		// Game actions map to device key codes, so the code is asked of the canvas; a current
		// screen that is no Canvas fails the cast.
		pressKey(((Canvas) current()).getKeyCode(gameAction));
	}

	static void pressKey(int keyCode) {
		// Release follows press at once, so a press here is never held; PlayTest calls keyPressed
		// alone to hold FIRE.
		display().keyPressed(keyCode);
		display().keyReleased(keyCode);
	}

	/** Selects an entry of the current list, as FIRE on it does. */
	static void select(String entry) {
		waitFor(() -> current() instanceof List);
		List list = (List) current();
		for (int i = 0; i < list.size(); i++) {
			if (list.getString(i).equals(entry)) {
				// The first entry with exactly that text wins; no match fails the test.
				list.setSelectedIndex(i, true);
				display().commandAction(List.SELECT_COMMAND, list);
				return;
			}
		}
		throw new AssertionError("no entry " + entry);
	}

	/** Runs the current list's "Çıkış" command, as the soft key under it does. */
	static void exitCommand() {
		Displayable list = current();
		// Reads the current screen's private field exitCommand, so that screen must declare one.
		display().commandAction((Command) get(list, "exitCommand"), list);
	}

	static boolean ended() {
		// The MIDlet counts as ended once the bridge no longer holds this instance as current.
		return MIDletBridge.getCurrentMIDlet() != Hunt_Midlet.getInstance();
	}

	static Object get(Object owner, String name) {
		try {
			return field(owner, name).get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object owner, String name, Object value) {
		try {
			// Field.set unwraps a boxed value, so an Integer writes an int field.
			field(owner, name).set(owner, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object owner, String name) {
		try {
			// Only fields declared on the owner's own class are found, not inherited ones.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	static void waitFor(BooleanSupplier condition) {
		// The condition runs again every 5 ms for up to 10 s, so a condition with side effects
		// repeats them on each poll.
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			sleep(5);
		}
	}

	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}
}
