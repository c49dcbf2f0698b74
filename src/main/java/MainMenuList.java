/*
 * Shows a list-style game menu with start and more entries, plus a continue entry that can be
 * added at the top. commandAction maps the chosen row onto continue, new game or opening the site,
 * and dispatches it to the midlet. The exit command goes back to the midlet's menu canvas rather
 * than quitting.
 */
import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

public final class MainMenuList extends List implements CommandListener
{
	private Hunt_Midlet midlet;
	private Command exitCommand;
	/**
	 * Static, so the flag is shared by every instance of this list.
	 */
	private static boolean continueAdded = false;

	public MainMenuList(Hunt_Midlet midlet)
	{
		super("ÖRDEK AVI", List.IMPLICIT);
		
		this.midlet = midlet;

		append("Başla", null);
		append("Daha Fazlası", null);
		
		exitCommand = new Command("Çıkış", Command.EXIT, 1);
		addCommand(exitCommand);
		setCommandListener(this);
	}
	
	public final void addContinueOption(boolean b)
	{
		if(!continueAdded)
		{
			continueAdded = true;
			// Inserting at index 0 pushes the other items down one row, which is why commandAction
			// stops shifting indexes once this flag is set.
			insert(0, "Devam", null);
		}
	}
	
	public final void commandAction(Command c, Displayable d)
	{
		if(c == List.SELECT_COMMAND)
		{
			int selectedIndex = -1;
			if((selectedIndex = getSelectedIndex()) != -1)
			{
				// Without Devam, picking Başla gives index 0, raised to 1, so cases 0 to 2 mean
				// continue, new game and more in both layouts.
				if(!continueAdded)
					++selectedIndex;
				
				switch(selectedIndex)
				{
				case 0:
					midlet.MenuListContinue();
					break; 
				case 1:
					if(!continueAdded)
						midlet.MenuListNewGame();
					else
						midlet.CanvasNewGame();
						
					break;
				case 2:
					try 
                    {
                    	Hunt_Midlet.getInstance().platformRequest(MenuCanvas.siteUrl);
                    } 
                    catch (ConnectionNotFoundException e) 
                    {
                    }
                    break;
				}
			}
		}
		else if (c.getCommandType() == Command.EXIT)
		{
			Display.getDisplay(midlet).setCurrent(midlet.menuCanvas);
		}
	}
}
