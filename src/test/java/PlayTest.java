import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 4: a shot scores the animal under the cursor, and the loop goes on. */
public class PlayTest {

	private static GameScreen game;

	@BeforeClass
	public static void startGame() {
		game = Host.startGame();
	}

	@Test
	public void shotOnBirdsLaterFrameScoresAndLoopGoesOn() {
		boolean[] active = (boolean[]) Host.get(game, "active");
		Sprite cursor = ((Cursor) Host.get(game, "player")).getSprite();
		Sprite bird = ((FlyingEnemy) Host.get(game, "bird")).getSprite();
		Sprite duck = ((FlyingEnemy) Host.get(game, "duck")).getSprite();

		// Other animals can hold off the spawn, so the test takes its step for the
		// bird. Once a paint has turned the flying bird from its first frame to its second, the
		// loop checks the shot before the next paint. The duck is kept well away.
		Host.waitFor(() -> {
			active[2] = true;
			// The x range keeps the bird away from the screen sides, and a gap of over 80 keeps
			// the duck out from under the cursor.
			return bird.getFrame() == 0 && bird.getX() > 20 && bird.getX() < 180
					&& Math.abs(duck.getX() - bird.getX()) > 80;
		});
		Host.waitFor(() -> bird.getFrame() == 1);
		cursor.setPosition(bird.getX() + 3, bird.getY() + 3);
		// FIRE held while the hit bird falls through the cursor scores it once.
		int fire = game.getKeyCode(Canvas.FIRE);
		Host.display().keyPressed(fire);
		Host.waitFor(() -> (Integer) Host.get(game, "score") != 0);
		// Holding on for 240 ms lets the falling bird pass the cursor again, yet the score must
		// stay at one bird's 25.
		Host.sleep(240);
		Host.display().keyReleased(fire);
		assertEquals(25, Host.get(game, "score"));

		// A shot with no player for its sound leaves the loop going.
		Host.set(game, "sound", null);
		Host.press(Canvas.FIRE);
		Host.sleep(200);
		int x = cursor.getX();
		Host.press(Canvas.LEFT);
		Host.waitFor(() -> cursor.getX() == x - 12);
	}

	@Test
	public void cursorStaysInsideTheScreen() {
		// This cursor is built without the game, in a 250 by 330 area.
		Cursor cursor = new Cursor(250, 330);
		Sprite sprite = cursor.getSprite();
		cursor.resetPosition();
		for (int i = 0; i < 20; i++) {
			cursor.moveBy(Cursor.LEFT);
			cursor.moveBy(Cursor.UP);
		}
		assertEquals(0, sprite.getX());
		assertEquals(0, sprite.getY());
		for (int i = 0; i < 30; i++) {
			cursor.moveBy(Cursor.RIGHT);
			cursor.moveBy(Cursor.DOWN);
		}
		// At the far edges the whole sprite stays inside, so x ends at 250 minus its width.
		assertEquals(250 - sprite.getWidth(), sprite.getX());
		assertEquals(330 - sprite.getHeight(), sprite.getY());
	}
}
