/*
 * Moves one flying animal across the upper screen and, once hit, lets it drop until it is cleared.
 * respawn picks one of four entries at random and stores side, position and per-call steps in
 * motion. Each draw paints at the stored position, advances the animation and only then steps
 * motion, so what is shown trails the update by one call. kill switches the animal to falling.
 * Leaving the screen or finishing the fall calls GameScreen.clearActive with the type as slot and
 * respawns the animal.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class FlyingEnemy {

	private GameScreen game;

	// [spawn side, x, y, delta_x, delta_y]
	private int[] motion;

	private Sprite sprite;

	private Random random;

	private int screenWidth;
	private int screenHeight;

	private boolean wobbles; 

	// shared by all flying enemies
	private static int wobbleCounter = 0;

	private int type;

	// true while flying, false while falling after a hit
	private boolean flying;

	public FlyingEnemy(GameScreen myGame, Image image, int screenWidth,
			int screenHeight, int birdId) {

		game = myGame;


		// Type 2 cuts the image into three equal frames side by side, type 3 into six.
		if (birdId == 2) {
			sprite = new Sprite(image, image.getWidth() / 3, image.getHeight());
		}
		if (birdId == 3) {
			sprite = new Sprite(image, image.getWidth() / 6, image.getHeight());
		}

		type = birdId;
		sprite.setFrame(0);

		motion = new int[5];
		random = new Random();

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;

		wobbles = false;
		flying = true;
	}

	public final void respawn() {
		// Masking the sign bit keeps each draw non-negative, so the side is 0 to 3 and y lies in 0
		// to screenHeight - 201 (0 to 119 when screenHeight is 320); horizontal speed is 6 to 10
		// pixels per call.
		motion[0] = (random.nextInt() & 0x7fffffff) % 4;
		switch (motion[0]) {
		case 0:
			// enters from the left edge
			motion[1] = -50; 
			motion[2] = (random.nextInt() & 0x7fffffff) % (screenHeight - 200);
			motion[3] = ((random.nextInt() & 0x7fffffff) % 5) + 6;
			motion[4] = 0; 
			sprite.setTransform(Sprite.TRANS_MIRROR);
			wobbles = false;
			break;
		case 1:
			// enters from the right edge
			motion[1] = screenWidth + 50;
			motion[2] = (random.nextInt() & 0x7fffffff) % (screenHeight - 200);
			motion[3] = -(((random.nextInt() & 0x7fffffff) % 5) + 6);
			motion[4] = 0; 
			sprite.setTransform(Sprite.TRANS_NONE);
			wobbles = false;
			break;
		case 2:
			// enters from the left edge, wobbling
			motion[1] = -50;
			// ekrandaki y koordinatı
			motion[2] = (random.nextInt() & 0x7fffffff) % (screenHeight - 200);
			motion[3] = ((random.nextInt() & 0x7fffffff) % 5) + 6;
			// Unmasked, this remainder is signed, from -6 to 6, so the wobble may start upward or
			// downward.
			motion[4] = (random.nextInt() % 7); // vertical movement
			sprite.setTransform(Sprite.TRANS_MIRROR);
			wobbles = true;
			break;
		case 3:
			// enters from the right edge, wobbling
			motion[1] = screenWidth + 50;
			// ekranda y koordinatı
			motion[2] = (random.nextInt() & 0x7fffffff) % (screenHeight - 200);
			motion[3] = -(((random.nextInt() & 0x7fffffff) % 5) + 6);
			motion[4] = (random.nextInt() % 7); // vertical movement
			sprite.setTransform(Sprite.TRANS_NONE);
			wobbles = true;
		}
	}

	public final void draw(Graphics canvas) {
		sprite.setPosition(motion[1], motion[2]);
		sprite.paint(canvas);

		// A flying animal cycles frames 0, 1, 2. Once hit, the frame climbs until it passes 4, and
		// that last step clears the slot and respawns the animal.
		if (flying && sprite.getFrame() <= 1) {
			sprite.nextFrame();
		} else if (flying && sprite.getFrame() == 2) {
			sprite.setFrame(0);
		} else if (!flying && sprite.getFrame() <= 4) {
			sprite.nextFrame();
		} else {
			sprite.setFrame(0);
			game.clearActive(type, false);
			respawn();

			flying = true;
		}

		if (flying) {
			motion[1] += motion[3]; 
		} else {
			
			motion[2] += 10;
			
			// The counter is shared by all flying enemies, so every tenth falling step among the
			// wobbling ones reverses motion[4] instead of adding it.
			if (wobbles) {
				wobbleCounter++;
				if (wobbleCounter >= 10) {
					motion[4] = -motion[4];
					wobbleCounter = 0;
				} else {
					motion[2] += motion[4];
				}
			} else {
				
				motion[2] += motion[4];
			}
		}

		// Remove when below or beyond the level
		if ((motion[1] < -50) || (motion[1] > screenWidth + 50)
				|| (motion[2] > screenHeight)) {
			// A fresh spawn sits exactly at -50 or screenWidth + 50, which the strict comparisons
			// let through, so it is not removed at once.
			respawn();
			game.clearActive(type, false);
			flying = true;
		}
		
		// Reverse the vertical wobble at the edges
		if ((motion[2] < 0) || (motion[2] > (screenHeight - 200))) {
			// Non-wobbling entries have motion[4] of 0, so this flip leaves them unchanged.
			motion[4] = -motion[4];
		}
	}

	public final Sprite getSprite() {
		return sprite;
	}

	public final void kill(boolean dies) {

		// Only the state changes; draw then drops the animal 10 pixels per call and plays the hit
		// frames.
		flying = false;
	}

	public final boolean isFlying() {
		return flying;
	}
}
