/*
 * Animates a one-frame sprite that rises from a base line, turns and sinks back, then respawns at
 * a random horizontal spot. coords holds x, y and the vertical step per frame. reset() sets all
 * three, and each drawAndUpdate() paints at the current spot and then moves one pixel. The hit
 * flag is set by kill() and read through isHit().
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class FallingSprite 
{
	private Sprite sprite;
	private int[] coords;
	private Random random;
	private int spanWidth;
	private int baseY;
	private int imageHeight;
	private int imageWidth;
	// true once shot, until reset() places it again
	private boolean hit;

	public FallingSprite(GameScreen game, Image image, int span, int baseY) 
	{
		sprite = new Sprite(image, image.getWidth(), image.getHeight());
		this.imageHeight = image.getHeight();
		this.imageWidth = image.getWidth();
		sprite.setFrame(0);
		coords = new int[3];
		random = new Random();
		this.spanWidth = span;
		this.baseY = baseY;
	}

	public final void reset() 
	{
		// Masking the sign bit keeps the remainder non-negative, so x runs from -imageWidth to
		// spanWidth - imageWidth - 1.
		coords[0] = (random.nextInt() & 0x7FFFFFFF) % spanWidth - imageWidth;
		coords[1] = baseY;
		coords[2] = -1;
		sprite.setTransform(Sprite.TRANS_NONE);
		hit = false;
	}

	public final void drawAndUpdate(Graphics g) 
	{
		sprite.setPosition(coords[0], coords[1]);
		sprite.paint(g);
		
		coords[1] += coords[2];
		// With baseY 100 and imageHeight 20 it turns at y 81, then falls and respawns once y
		// passes 105.
		if (coords[1] <= baseY - imageHeight * 1.2 + 5) 
		{
			coords[2] = 1;
		}
		if (coords[1] > baseY + 5) 
		{
			this.reset();
		}
	}

	public final Sprite getSprite() 
	{
		return sprite;
	}

	public final void kill() 
	{
		hit = true;
	}

	public final boolean isHit() 
	{
		return hit;
	}
}
