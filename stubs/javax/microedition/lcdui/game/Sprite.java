/*
 * Stand-in for the host's Sprite (MicroEmulator 2.0.4), whose pixel-level collision reads a region
 * below the image for any frame but the first of a strip of frames, and throws. Compiled ahead of
 * the host's jar, so this class is the one the game loads. Only the members that the game calls,
 * written from the MIDP 2.0 contract; the reference pixel is always the frame's top-left corner.
 */
package javax.microedition.lcdui.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Sprite extends Layer {

	public static final int TRANS_NONE = 0;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR = 2;

	private final Image image;
	private final int frameWidth;
	private final int frameHeight;
	private final int frameCount;
	private int frame;
	private int transform;

	public Sprite(Image image) {
		this(image, image.getWidth(), image.getHeight());
	}

	/**
	 * Unlike MIDP, which throws IllegalArgumentException, this stub accepts frame sizes that do
	 * not divide the image evenly.
	 */
	public Sprite(Image image, int frameWidth, int frameHeight) {
		super(0, 0, frameWidth, frameHeight, true);
		this.image = image;
		this.frameWidth = frameWidth;
		this.frameHeight = frameHeight;
		frameCount = (image.getWidth() / frameWidth) * (image.getHeight() / frameHeight);
	}

	public final int getFrame() {
		return frame;
	}

	public void setFrame(int index) {
		if (index < 0 || index >= frameCount) {
			throw new IndexOutOfBoundsException();
		}
		frame = index;
	}

	public void nextFrame() {
		frame = (frame + 1) % frameCount;
	}

	// Bit 4 of a transform swaps the axes; bits 2 and 1 then flip x and y of the result.
	public void setTransform(int transform) {
		// MIDP moves the sprite so its reference pixel keeps its screen place, but this stub
		// leaves the top-left corner where it was.
		this.transform = transform;
		if ((transform & 4) != 0) {
			setSize(frameHeight, frameWidth);
		} else {
			setSize(frameWidth, frameHeight);
		}
	}

	public void setRefPixelPosition(int x, int y) {
		setPosition(x, y);
	}

	public final void paint(Graphics g) {
		if (isVisible()) {
			g.drawRegion(image, frameX(), frameY(), frameWidth, frameHeight, transform, getX(),
					getY(), Graphics.TOP | Graphics.LEFT);
		}
	}

	public final boolean collidesWith(Sprite s, boolean pixelLevel) {
		if (!isVisible() || !s.isVisible()) {
			return false;
		}
		int left = Math.max(getX(), s.getX());
		int top = Math.max(getY(), s.getY());
		int right = Math.min(getX() + getWidth(), s.getX() + s.getWidth());
		int bottom = Math.min(getY() + getHeight(), s.getY() + s.getHeight());
		if (left >= right || top >= bottom) {
			return false;
		}
		if (!pixelLevel) {
			return true;
		}
		int[] mine = framePixels();
		int[] theirs = s.framePixels();
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				if (opaqueAt(mine, x, y) && s.opaqueAt(theirs, x, y)) {
					return true;
				}
			}
		}
		return false;
	}

	private int frameX() {
		return (frame % (image.getWidth() / frameWidth)) * frameWidth;
	}

	private int frameY() {
		return (frame / (image.getWidth() / frameWidth)) * frameHeight;
	}

	private int[] framePixels() {
		int[] argb = new int[frameWidth * frameHeight];
		image.getRGB(argb, 0, frameWidth, frameX(), frameY(), frameWidth, frameHeight);
		return argb;
	}

	// Maps a screen point inside the layer back through the transform to the frame's pixel.
	private boolean opaqueAt(int[] argb, int screenX, int screenY) {
		int x = screenX - getX();
		int y = screenY - getY();
		if ((transform & 2) != 0) {
			x = getWidth() - 1 - x;
		}
		if ((transform & 1) != 0) {
			y = getHeight() - 1 - y;
		}
		if ((transform & 4) != 0) {
			int t = x;
			x = y;
			y = t;
		}
		return (argb[y * frameWidth + x] >>> 24) != 0;
	}
}
