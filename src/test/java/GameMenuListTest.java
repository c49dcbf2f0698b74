import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.app.ui.Message;

/** Job 3: the game menu list's entries and its "Çıkış" command. */
public class GameMenuListTest {

	@Test
	public void entriesAndExitCommand() {
		StringBuffer messages = new StringBuffer();
		// The listener goes on before the menu starts, so the message for "Daha Fazlası" cannot
		// arrive unseen.
		Message.addListener((level, title, text, cause) -> messages.append(text));
		MenuCanvas menu = Host.startMenu();
		Host.press(Canvas.FIRE);

		// The Headless host answers a platform request with a message that names the URL.
		Host.select("Daha Fazlası");
		Host.waitFor(() -> messages.indexOf(MenuCanvas.siteUrl) >= 0);

		// "Çıkış" leads back to the same start menu, from which "Başla" must still start a running
		// game thread.
		Host.exitCommand();
		Host.waitFor(() -> Host.current() == menu);
		Host.press(Canvas.FIRE);
		Host.select("Başla");
		Host.waitFor(() -> Host.current() instanceof GameScreen);
		assertTrue(((Thread) Host.get(Host.current(), "thread")).isAlive());
	}
}
