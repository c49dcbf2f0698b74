import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

/** A shot pig sinks away and frees the slot that it is drawn under. */
public class PigSlotTest {

	@Test
	public void shotPigFreesItsSlot() {
		GameScreen game = Host.startGame();
		boolean[] active = (boolean[]) Host.get(game, "active");
		Sprite cursor = ((Cursor) Host.get(game, "player")).getSprite();
		Sprite pig = ((GroundEnemy) Host.get(game, "pig")).getSprite();

		// Other animals can hold off the spawn, so the test takes its step for the pig.
		Host.waitFor(() -> {
			// This is set again on every poll, because Host.waitFor runs the condition each 5 ms.
			active[5] = true;
			return pig.getX() > 20 && pig.getX() < 180;
		});
		int y = pig.getY();
		cursor.setPosition(pig.getX() + 8, y + 3);
		Host.press(Canvas.FIRE);
		// The pig sinks first: its y grows before its slot is freed.
		Host.waitFor(() -> pig.getY() > y);
		Host.waitFor(() -> !active[5]);
	}
}
