import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 5: at the end of the countdown a score that reaches the target passes the level. */
public class LevelOutcomeTest {

	@Test
	public void reachingTheTargetPassesAndFallingShortEndsTheGame() {
		GameScreen game = Host.startGame();

		endCountdown(game, 100);
		assertEquals(10, Host.get(game, "state"));
		// The next level restarts the countdown at 45, so 44 allows for one tick having passed.
		Host.waitFor(() -> (Integer) Host.get(game, "level") == 2
				&& (Integer) Host.get(game, "timeLeft") >= 44);
		assertEquals(6, Host.get(game, "state"));

		Host.set(game, "level", 5);
		endCountdown(game, 2015);
		assertEquals(9, Host.get(game, "state"));

		endCountdown(game, 0);
		assertEquals(11, Host.get(game, "state"));
		Host.waitFor(Host::ended);
	}

	/** Sets the score and runs the countdown's last second, as the game's Timer does. */
	static void endCountdown(GameScreen game, int score) {
		Host.set(game, "score", score);
		// With 1 left, this one call is the countdown's last second and decides the outcome.
		Host.set(game, "timeLeft", 1);
		game.updateTimer();
	}
}
