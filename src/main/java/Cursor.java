import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Aim cursor moved 12 pixels per key step and clamped so the sprite stays fully inside the area.
 */
public final class Cursor {

	private Sprite sprite;
	

	private Image postImage = GroundEnemy.loadImage("/post.png");

	private int areaWidth;
	private int areaHeight;

	public Cursor(int screenWidth, int screenHeight) {

		sprite = new Sprite(postImage);
		// Puts the reference pixel, the image's top-left corner, at (12, 12) until resetPosition
		// centres the cursor. Position checks below use getX and getY, the same corner.
		sprite.setRefPixelPosition(12, 12);

		areaWidth = screenWidth;
		areaHeight = screenHeight;
	}

	public final Sprite getSprite() {
		return sprite;
	}

	// Move up
	public final static int UP = 1;

	//  down
	public final static int DOWN = 2;

	// left
	public final static int LEFT = 3;

	// right
	public final static int RIGHT = 4;

	public final void moveBy(int direction) {

		switch (direction) {
		case UP:
			if ((sprite.getY() - 12) < 0) {

				sprite.move(0, -sprite.getY());

			} else {
				sprite.move(0, -12);

			}

			break;

		case DOWN:
			if ((sprite.getY() + 12 + sprite.getHeight()) > areaHeight) {

				// Moves only the remaining distance, so the bottom edge sits exactly on
				// areaHeight.
				sprite.move(0, areaHeight - sprite.getY() - sprite.getHeight());

			} else {
				sprite.move(0, 12);

			}

			break;
		case LEFT:
			if ((sprite.getX() - 12) < 0) {
				// at the left border
				sprite.move(-sprite.getX(), 0);

			} else {
				sprite.move(-12, 0);

			}
			break;
		case RIGHT:
			if ((sprite.getX() + 12 + sprite.getWidth()) > areaWidth) {
				// at the right border
				sprite.move(areaWidth - sprite.getX() - sprite.getWidth(), 0);

			} else {
				sprite.move(12, 0);

			}
			break;
		}
	}

	public final void resetPosition() {
		sprite.setFrame(0);
		// Puts the top-left corner at the centre, so the cursor sits right of and below the true
		// centre.
		sprite.setPosition(areaWidth / 2, areaHeight / 2);
	}
}
