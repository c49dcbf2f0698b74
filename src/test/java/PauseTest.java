/*
 * Pauses a game with the left soft key and checks the game's fields by reflection: while the pause
 * list shows, the countdown holds; "Devam" lets it tick again, and "Başla" resets score, level and
 * time.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.List;

import org.junit.Test;

/** Job 6: a soft key pauses the game; "Devam" continues it and "Başla" starts afresh. */
public class PauseTest {

	@Test
	public void pauseContinueAndRestart() {
		GameScreen game = Host.startGame();
		Host.waitFor(() -> Host.get(game, "timer") != null);
		Host.pressKey(Host.SOFT_KEY);
		Host.waitFor(() -> Host.current() instanceof MainMenuList);
		assertEquals("Devam", ((List) Host.current()).getString(0));
		int left = (Integer) Host.get(game, "timeLeft");
		// 1.5 s covers more than one countdown second, so an unchanged timeLeft shows that the
		// pause stopped the countdown.
		Host.sleep(1500);
		assertEquals(left, Host.get(game, "timeLeft"));

		Host.select("Devam");
		Host.waitFor(() -> Host.current() == game);
		Host.waitFor(() -> (Integer) Host.get(game, "timeLeft") == left - 1);

		Host.set(game, "score", 30);
		Host.set(game, "level", 2);
		Host.pressKey(Host.SOFT_KEY);
		Host.select("Başla");
		Host.waitFor(() -> Host.current() == game);
		assertEquals(0, Host.get(game, "score"));
		assertEquals(1, Host.get(game, "level"));
		assertEquals(45, Host.get(game, "timeLeft"));
	}
}
