/*
 * Draws a full-screen menu of three text items over a background image and highlights the selected
 * item in red. Arrow keys move the selection with wrap-around. Fire starts the game, opens the
 * site through the midlet, or shuts the midlet down. The font and spacing are chosen once in the
 * constructor from the screen width.
 */
import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends Canvas 
{
	private Image backgroundImage;
	private int selectedIndex;
	private Hunt_Midlet midlet;
	private String[] menuItems = new String[3];
	private final Font font;
	public static String siteUrl = "http://games.example";
	
	private int textY;
	private int textX;
	private int firstItemOffset;
	private int lineSpacing;

	
	public MenuCanvas(Hunt_Midlet midlet) 
	{
		selectedIndex = 0;
		setFullScreenMode(true);
		this.midlet = midlet;
		try 
		{
			backgroundImage = Image.createImage("/menubg.png");
		} 
		catch (IOException e) 
		{
		}
		
		menuItems[0] = "Oyunu Başlat";
		menuItems[1] = "Daha Fazla";
		menuItems[2] = "Çıkış";
		
		// Screens narrower than 240 pixels get the small font and tighter spacing.
		if (getWidth() < 240) 
		{
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
			textX = 7;
			firstItemOffset = 5;
			lineSpacing = 18;
		}
		else 
		{
			font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
			textX = 7;
			firstItemOffset = 15;
			lineSpacing = 25;
		}
	}
	
	protected final void paint(Graphics g) 
	{
		g.drawImage(backgroundImage, 0, 0, 0);
		
		g.setColor(0xFFFFFF);
		g.setFont(font);
		
		for (int i = 0; i < menuItems.length; i++) 
		{
			if (i == selectedIndex) 
				g.setColor(0xFF0000);
			else 
				g.setColor(0xFFFFFF);
			
			// Items sit at (i + 1) * lineSpacing + firstItemOffset, so a narrow screen puts them
			// at y 23, 41 and 59.
			textY = ((i + 1) * lineSpacing + firstItemOffset);
			g.drawString(menuItems[i], textX, textY, Graphics.TOP | Graphics.LEFT);
		}
	}
	
	protected final void keyPressed(int keyCode) 
	{
		// getGameAction turns the device key code into UP, DOWN or FIRE, so the handling does not
		// depend on handset key numbering.
		switch (getGameAction(keyCode)) 
		{
		case Canvas.DOWN:
			selectedIndex++;
			// Moving past the last item wraps back to the first.
			if (selectedIndex > menuItems.length - 1) 
			{
				selectedIndex = 0;
			}
			break;
		case Canvas.UP:
			selectedIndex--;
			if (selectedIndex < 0) 
			{
				selectedIndex = menuItems.length - 1;
			}
			break;
		case Canvas.FIRE:
			switch (selectedIndex) 
			{
			case 0:
				midlet.StartTheGame();
				repaint();
				// Returning here skips the repaint at the end of the method.
				return;
			case 1:
				try 
				{
					midlet.platformRequest(siteUrl);
				} 
				catch (ConnectionNotFoundException e) 
				{
				}
			case 2:
				midlet.destroyApp(true);
				midlet.notifyDestroyed();
			default:
				repaint();
				return;
			}
		}
		repaint();
	}
}
