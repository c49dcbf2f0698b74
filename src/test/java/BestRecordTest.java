import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 7: the score of a game that ends is the best record until a higher one beats it. */
public class BestRecordTest {

	@Test
	public void endedGameStoresItsScoreForTheNextStart() {
		GameScreen game = Host.startGame();
		Hunt_Midlet midlet = Hunt_Midlet.getInstance();
		// Before any game has ended, the best record reads -1.
		assertEquals(-1, midlet.getBestRecord());

		LevelOutcomeTest.endCountdown(game, 70);
		assertEquals(70, restarted().getBestRecord());

		// A lower score and an equal one are both no new record, and the stored 70 stays.
		assertFalse(midlet.checkBestRecord(40));
		assertFalse(midlet.checkBestRecord(70));
		assertEquals(70, restarted().getBestRecord());
	}

	/** A new Hunt_Midlet on the same record store, loading it as it does at start. */
	private static Hunt_Midlet restarted() {
		Hunt_Midlet midlet = new Hunt_Midlet();
		midlet.run();
		return midlet;
	}
}
