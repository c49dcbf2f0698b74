/*
 * Walks one ground animal along a fixed line near the bottom of the screen and drops it after a
 * hit. respawn chooses a side and a speed; draw paints the sprite, animates it and calls move.
 * move advances x or, once the animal is killed, lowers y. When the animal leaves the screen, move
 * respawns it and frees its slot in GameScreen. setSpeedRange must be called before respawn, since
 * the speed is a remainder by speedRange.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class GroundEnemy {

	private GameScreen game;

	// [spawn side, x, y, dx]

	private int[] motion;

	private Sprite sprite;

	private Random random;

	private int screenWidth;
	private int screenHeight;

	private boolean moving;

	// Domuz = 5 , Tavuk=1
	private int kind;

	private int imageWidth;
	private int imageHeight;

	private int speedRange;

	public GroundEnemy() {
	}

	public static Image loadImage(String filename) {
		Image tmp = null;
		try {
			// Returns null when the resource cannot be read.
			tmp = Image.createImage(filename);
		} catch (IOException ex) {
		}
		return tmp;
	}

	public GroundEnemy(GameScreen myGame, Image image, int screenWidth,
			int screenHeight, int tur) {

		game = myGame;

		kind = tur;

		if (kind == 1) {
			sprite = new Sprite(image, image.getWidth() / 2, image.getHeight());
		} else if (kind == 5) {
			sprite = new Sprite(image, image.getWidth() / 3, image.getHeight());
		}

		sprite.setFrame(0);
		motion = new int[4];
		random = new Random();

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		moving = true;
		imageWidth = image.getWidth();
		imageHeight = image.getHeight();
	}

	public void respawn() {
		sprite.setTransform(Sprite.TRANS_NONE);
		motion[0] = (random.nextInt() & 0x7fffffff) % 2;
		switch (motion[0]) {
		case 0:

			// Starts one full image width off the left edge. With speedRange 5 the speed is 5 to 9
			// pixels per call; with 15 it is 5 to 19.
			motion[1] = -imageWidth; 
			// This line puts the sprite's bottom 10 pixels above the bottom of the screen.
			motion[2] = screenHeight - imageHeight - 10;
			motion[3] = ((random.nextInt() & 0x7fffffff) % speedRange) + 5; 
			sprite.setTransform(Sprite.TRANS_MIRROR);
			break;
		case 1:
			motion[1] = screenWidth + imageWidth;
			motion[2] = screenHeight - imageHeight - 10;
			motion[3] = -(((random.nextInt() & 0x7fffffff) % speedRange) + 5);
			sprite.setTransform(Sprite.TRANS_NONE);

			break;
		}
	}

	public void draw(Graphics canvas) {

		sprite.setPosition(motion[1], motion[2]);
		sprite.paint(canvas);
		if (moving) {
			sprite.nextFrame();
		}
		move();

	}

	public void move() {
		if (moving) {
			motion[1] += motion[3];
		} else if (kind == 1) // Tavuk
		{
			// A hit chicken falls 5 pixels per call and a hit pig 20.
			motion[2] += 5;
		} else if (kind == 5) // Domuz
		{
			motion[2] += 20;
		}

		// Ekran disina cikinca bulundugumuz konumu sagliyoruz
		if ((motion[1] < -imageWidth) || (motion[1] > screenWidth + imageWidth)
				|| (motion[2] > screenHeight)) {
			// moving is set back first so the respawned animal walks again.
			moving = true;
			respawn();
			// clearActive is given the kind as the slot, the one GameScreen draws it under.
			game.clearActive(kind, false);
		}

	}

	public Sprite getSprite() {
		return sprite;
	}

	public void kill(boolean move) {
		moving = false;
	}

	public boolean isMoving() {
		return moving;
	}

	public void setSpeedRange(int speed) {
		speedRange = speed;
	}
}
