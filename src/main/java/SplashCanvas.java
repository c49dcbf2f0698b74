/*
 * Shows the splash image centred on black until three seconds pass or a key is pressed, whichever
 * comes first. The thread started in the constructor waits on this canvas. finishSplash's done
 * flag makes sure midlet.splashScreenDone() runs only once when both paths fire.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends Canvas implements Runnable 
{
	private final Hunt_Midlet midlet;
	private Image splashImage;
	private volatile boolean done = false;

	public SplashCanvas(Hunt_Midlet midlet) 
	{
		this.midlet = midlet;
		setFullScreenMode(true);
		splashImage = GroundEnemy.loadImage("/splash.png");
		new Thread(this).start();
	}

	public final void run() 
	{
		synchronized (this) 
		{
			try 
			{
				// wait releases this canvas's monitor, so the synchronized keyPressed can still
				// run during the three seconds.
				wait(3000L);
			} 
			catch (InterruptedException iex) 
			{
			}
			finishSplash();
		}
	}

	public final void paint(Graphics g) 
	{
		int width = getWidth();
		int height = getHeight();
		g.setColor(0x000000);
		g.fillRect(0, 0, width, height);
		
		if (splashImage != null) 
		{
			g.drawImage(splashImage, width / 2, height / 2,Graphics.VCENTER | Graphics.HCENTER);
			// Clearing the reference makes later repaints show only the black fill.
			splashImage = null;
		}
		
		g.setColor(0x969696);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
		midlet.splashScreenPainted();
	}

	public final synchronized void keyPressed(int keyCode) 
	{
		finishSplash();
	}

	private void finishSplash() 
	{
		if (!done) 
		{
			done = true;
			midlet.splashScreenDone();
		}
	}
}
