/*
 * Runs the hunting game. A loop thread reads keys, moves the crosshair, switches animals on in the
 * active slots and scores shots, while a one-second Timer task counts down the level clock and
 * moves between states. paint draws by state: the field, score line and active animals while
 * playing, or a full-screen image for level passed, all levels passed or game over. Animals report
 * leaving the screen or ending their fall through clearActive, which frees their slot for a new
 * spawn. pause, resume and the timer methods let the menu halt and restart play without ending the
 * loop thread.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class GameScreen extends GameCanvas implements Runnable {

	// 6 = running, 9 = all levels complete, 10 = level complete, 11 = game over
	private int state;

	
	private Hunt_Midlet midlet;
	private boolean paused;

	private Cursor player;
	private Image background;

	private int screenWidth;
	private int screenHeight;

	private Image rabbitImage;
	private FallingSprite rabbit;

	// Görsellerin tutulması
	private Image chickenImage;
	private GroundEnemy chicken;

	// Domuz
	private GroundEnemy pig;

	private Image pigImage;

	private Image birdImage;
	private FlyingEnemy bird;

	private Image duckImage;
	private FlyingEnemy duck;

	
	private Random random;
	
	private boolean active[];
	private boolean canSpawn;
	

	private int score;

	private volatile Thread thread = null;
	private Timer timer = null;
	private int timeLeft;
	/**
	 * Score needed to pass each level, indexed by level - 1; passing the fifth ends the game as
	 * all levels complete.
	 */
	private int[] targets = { 100, 500, 900, 1400, 2000 };
	private int level;

	private Player sound;

	public GameScreen(Hunt_Midlet midlet) {

		super(true);
		setFullScreenMode(true);
		this.midlet = midlet;

		screenWidth = getWidth();
		screenHeight = getHeight();

		state = 6;

		random = new Random();

		// Seven slots; an animal's slot is its kind: rabbit (0), chicken (1), bird (2), duck (3),
		// pig (5). Slots 4 and 6 have no animal and stay clear.
		active = new boolean[7];
		canSpawn = true;

		background = GroundEnemy.loadImage("/background.png");

		player = new Cursor(screenWidth, screenHeight);
		rabbitImage = GroundEnemy.loadImage("/tuzi.png");
		rabbit = new FallingSprite(this, rabbitImage, background.getWidth(),
				background.getHeight());

		// tavuk
		chickenImage = GroundEnemy.loadImage("/Chicken.png");
		chicken = new GroundEnemy(this, chickenImage, background.getWidth(),
				background.getHeight(), 1);

		// domuz
		pigImage = GroundEnemy.loadImage("/pig.png");
		pig = new GroundEnemy(this, pigImage, background.getWidth(), background
				.getHeight(), 5);

		birdImage = GroundEnemy.loadImage("/bird.png");
		bird = new FlyingEnemy(this, birdImage, background.getWidth(),
				background.getHeight(), 2);

		// ordek
		duckImage = GroundEnemy.loadImage("/duck.png");
		duck = new FlyingEnemy(this, duckImage, background.getWidth(),
				background.getHeight(), 3);

		reset();
	}

	public final void paint(Graphics canvas) {

		switch (state) {
		// Items are drawn in order, so the background comes first and the crosshair, painted last,
		// stays on top of every animal.
		case 6: {
			canvas.drawImage(background, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);

			// Timer
			canvas.setColor(0xff00ff);
			canvas.drawString(String.valueOf(timeLeft), 60, 16, Graphics.LEFT
					| Graphics.TOP);
			canvas.drawString("Süre:", 0, 16, Graphics.LEFT
					| Graphics.TOP);

			// Score
			canvas.drawString(String.valueOf(score), 60, 1, Graphics.LEFT
					| Graphics.TOP);
			canvas.drawString("Puan:", 0, 1, Graphics.LEFT | Graphics.TOP);

			// Target
			canvas.drawString(String.valueOf(targets[level - 1]), 190, 1,
					Graphics.LEFT | Graphics.TOP);
			canvas.drawString("Hedef:", 120, 1, Graphics.LEFT
					| Graphics.TOP);

			// Level
			canvas.drawString(String.valueOf(level), 190, 16, Graphics.LEFT
					| Graphics.TOP);
			canvas.drawString("Bölüm:", 120, 16, Graphics.LEFT
					| Graphics.TOP);

			if (active[0]) {
				rabbit.drawAndUpdate(canvas);
			}

			if (active[1]) {
				// draw chicken here
				chicken.draw(canvas);
			}
			if (active[2]) {
				// draw bird here
				bird.draw(canvas);
			}

			if (active[3]) {
				// draw duck here
				duck.draw(canvas);
			}

			if (active[5]) {
				// draw pig here
				pig.draw(canvas);
			}

			player.getSprite().paint(canvas);
		}
			break;
		case 10:
			// The image is loaded from resources again on every repaint while this state lasts.
			Image passImage = GroundEnemy.loadImage("/pass.png");
			canvas.drawImage(passImage, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
			break;
		case 9: {
			Image passAllImage = GroundEnemy.loadImage("/passall.png");
			canvas.drawImage(passAllImage, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);
		}
			break;
		case 11:
			Image gameOverImage = GroundEnemy.loadImage("/gameover.png");
			canvas.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2,
					Graphics.HCENTER | Graphics.VCENTER);

		}
	}

	protected final void keyPressed(int keyCode) {

		// Any negative key code leaves play: the loop idles, the clock stops and the menu is shown
		// with a continue option.
		if (keyCode < 0) {

			pause();
			stopTimer();
			midlet.GameCanvasMenu();
		}
	}

	protected final void keyReleased(int keyCode) {
	}

	protected final void keyRepeated(int keyCode) {
	}

	protected final void pointerDragged(int x, int y) {
	}

	protected final void pointerPressed(int x, int y) {
	}

	protected final void pointerReleased(int x, int y) {
	}

	// Game management

	public synchronized final void startLoop() {
		// Each call starts one more thread running run, whose loop never returns.
		thread = new Thread(this);
		thread.start();
	}


	/**
	 * Restores level 1 with 45 seconds and zero score. Speed ranges are set before each respawn
	 * because GroundEnemy.respawn divides by them. Every slot is then cleared, so no animal shows
	 * until run spawns it.
	 */
	public final void reset() {
		paused = false;
		score = 0;
		state = 6;
		timeLeft = 45;
		level = 1;

		player.resetPosition();

		rabbit.reset();

		chicken.setSpeedRange(5);
		chicken.respawn();
		bird.respawn();
		duck.respawn();

		pig.setSpeedRange(15);
		pig.respawn();

		int i;
		for (i = 0; i < active.length; i++) {
			active[i] = false;
		}
		
		// A new player is made on each reset; if that fails, the previous sound, or null, stays
		// and shots play nothing.
		InputStream input = this.getClass().getResourceAsStream("qiang.wav");
		try {
			sound = Manager.createPlayer(input, "audio/x-wav");
		} catch (IOException e1) {

			e1.printStackTrace();
		} catch (MediaException e) {

			e.printStackTrace();
		}

	}

	public final void run() {

		int keyStates;
		int count;
		int i;
		while (true) {

			// While paused the thread sleeps in 80 ms steps and skips startTimer, so the clock
			// stopped in keyPressed stays stopped.
			if (paused) {
				try {
					Thread.sleep(80);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				continue; // thread and timer paused
			}

			// Creates a timer only when none exists, so after a resume or on the first pass the
			// clock ticks one second later.
			startTimer();

			switch (state) {
			case 6:

				// Player

				keyStates = getKeyStates(); 

				// Vertical and horizontal keys are tested separately, so a diagonal press moves
				// the crosshair 12 pixels on both axes in one step.
				if ((keyStates & GameCanvas.UP_PRESSED) != 0) {
					player.moveBy(Cursor.UP);

				} else if ((keyStates & GameCanvas.DOWN_PRESSED) != 0) {
					player.moveBy(Cursor.DOWN);

				}

				if ((keyStates & GameCanvas.LEFT_PRESSED) != 0) {
					player.moveBy(Cursor.LEFT);

				} else if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0) {
					player.moveBy(Cursor.RIGHT);

				}

				// Enemies
				count = 0;
				for (i = 0; i < active.length; i++) {
					if (active[i]) {
						count++;
					}
				}
				// A new slot may be set only while at most 3 of the 7 are active. Slots already
				// set, and 4 and 6, which have no animal, are chosen with no effect.
				if (count <= 3) {
					canSpawn = true;
				} else {
					canSpawn = false;
				}

				if (canSpawn) {
					// All seven outcomes are equally likely. Outcomes 4 and 6 set nothing, and
					// neither does a slot that is already set, so not every draw spawns an animal.
					switch ((random.nextInt() & 0x7fffffff) % 7) {
					case 0:
						active[0] = true;
						break;
					case 1:
						active[1] = true;
						break;
					case 2:
						active[2] = true;
						break;
					case 3:
						active[3] = true;
						break;
					case 4:
						break;
					case 5:
						active[5] = true;
						break;
					case 6:
						break;
					}
				}

				// verifies if a shot hits one of the active animals
				if ((keyStates & FIRE_PRESSED) != 0) {

					// Playback failures, including running out of memory, are ignored so a shot is
					// still scored. With no player, as when none could be created, no sound plays.
					try {
						
						
						if (sound != null) {
							sound.prefetch();
							sound.start();
						}

					} catch (MediaException fe) {
					
					} catch (OutOfMemoryError t) {
						
					}

					// Only an animal not yet hit scores, so FIRE held over a falling one adds
					// nothing. The rabbit stays active and can be hit again once it comes up anew.
					if (active[0] && !rabbit.isHit()) {
						if (player.getSprite().collidesWith(rabbit.getSprite(),
								true)) {
							rabbit.getSprite().setTransform(
									Sprite.TRANS_ROT180);
							score += 5;
							rabbit.kill();
						}
					}
					if (active[1] && chicken.isMoving()) {
						if (player.getSprite().collidesWith(
								chicken.getSprite(), true)) {
							chicken.getSprite().setTransform(
									Sprite.TRANS_ROT180);
							score += 15;
							chicken.kill(false);
						}
					}
					if (active[2] && bird.isFlying()) {
						if (player.getSprite().collidesWith(bird.getSprite(),
								true)) {
							bird.getSprite().setTransform(
									Sprite.TRANS_ROT90);
							score += 25;
							bird.kill(false);
						}
					}

					if (active[3] && duck.isFlying()) {
						if (player.getSprite().collidesWith(duck.getSprite(),
								true)) {
							duck.getSprite().setFrame(3);
							score += 20;
							duck.kill(false);
						}
					}

					if (active[5] && pig.isMoving()) {
						if (player.getSprite().collidesWith(pig.getSprite(),
								true)) {
							pig.getSprite()
									.setTransform(Sprite.TRANS_ROT180);
							score += 10;
							pig.kill(false);
						}
					}

				}

				// One game step runs roughly every 80 ms plus the time the work above takes.
				repaint();
				try {
					Thread.sleep(80);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
				break;

			// The pass image stays for three seconds while the clock keeps ticking; then the next
			// level starts with every animal respawned and 45 seconds.
			case 10:
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
				}

				level++;
				player.resetPosition();

				rabbit.reset();
				chicken.setSpeedRange(5);
				chicken.respawn();
				bird.respawn();
				duck.respawn();
				pig.setSpeedRange(15);
				pig.respawn();

				for (i = 0; i < active.length; i++) {
					active[i] = false;
				}

				state = 6;
				timeLeft = 45; 
				break;

			// Shows the game-over image, waits three seconds and ends the MIDlet.
			case 11:

				repaint();
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}

				midlet.MenuListQuit();

				break;

			default:
				break;
			}
		}
	}

	
	// Timer is event source
	public final void updateTimer() {
		// Runs on the Timer thread. The level passes when the score reaches the target, for
		// example 100 or more on level 1. A lower score is game over.
		timeLeft--;
		// Only the call that brings timeLeft to exactly 0 decides the outcome. Calls made while
		// the pass image shows take it to -1, -2 and so on, which match nothing until run sets 45
		// again.
		if (timeLeft == 0) {
			if (score >= targets[level - 1]) {

				// After the last level (level equals targets.length, 5), the all-complete state is
				// shown and the score is offered as a best record.
				if (level == targets.length) {
					state = 9;
					midlet.checkBestRecord(score);

				} else {
					state = 10;
				}
			} else {

				state = 11;
				midlet.checkBestRecord(score);
			}
		}
		repaint();
	}

	public final void clearActive(int enemyid, boolean kill) {
		// Freeing a slot lets run spawn that animal again once the slot is drawn and at most three
		// slots are set.
		active[enemyid] = false;
	}

	private synchronized void pause() {
		if (!paused) {
			paused = true;
		}
	}

	public synchronized final void resume() {
		if (paused) {
			paused = false;

		}
		// Called even when not paused, since startTimer does nothing while a timer exists.
		startTimer();
	}

	private void stopTimer() {
		if (timer != null) {
			// A cancelled Timer cannot schedule again, so the field is cleared and startTimer
			// builds a new one.
			timer.cancel();
			timer = null;
		}
	}

	private void startTimer() {

		if (timer == null) {
			GameTickTask tickTask = new GameTickTask(this);
			timer = new Timer();
			// First tick after one second, then one every second.
			timer.schedule(tickTask, 1000, 1000);
		}
	}
}
