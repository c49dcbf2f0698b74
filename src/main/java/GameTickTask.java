/*
 * Timer task that passes each scheduled tick to the game screen's updateTimer().
 */
import java.util.TimerTask;

final class GameTickTask extends TimerTask 
{
	private GameScreen game;

	GameTickTask(GameScreen game) 
	{
		this.game = game;
	}

	public final void run() 
	{
		game.updateTimer();
	}
}
