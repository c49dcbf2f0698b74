import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** Job 4: a shot scores the animal under the cursor, and the loop goes on. */
public class PlayTest {

	@Test
	public void shotOnBirdsLaterFrameScoresAndLoopGoesOn() {
		GameScreen game = Host.startGame();
		boolean[] active = (boolean[]) Host.get(game, "active");
		Sprite cursor = ((Cursor) Host.get(game, "player")).getSprite();
		Sprite bird = ((FlyingEnemy) Host.get(game, "bird")).getSprite();
		Sprite duck = ((FlyingEnemy) Host.get(game, "duck")).getSprite();

		// A paint has just turned the flying bird from its first frame to its second; the loop
		// checks the shot before a paint turns it back. The duck is kept well away.
		Host.waitFor(() -> active[2] && bird.getFrame() == 0 && bird.getX() > 20
				&& bird.getX() < 180 && Math.abs(duck.getX() - bird.getX()) > 80);
		Host.waitFor(() -> bird.getFrame() == 1);
		cursor.setPosition(bird.getX() + 3, bird.getY() + 3);
		Host.press(Canvas.FIRE);
		Host.waitFor(() -> (Integer) Host.get(game, "score") != 0);
		assertEquals(25, Host.get(game, "score"));

		int x = cursor.getX();
		Host.press(Canvas.LEFT);
		Host.waitFor(() -> cursor.getX() == x - 12);
	}
}
