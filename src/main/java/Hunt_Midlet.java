/*
 * Entry point that shows the splash screen, builds the menu and game screen on a background
 * thread, routes menu actions to the game and keeps the best score in a record store. The first
 * startApp shows the splash, whose painted callback starts run, which calls initialize.
 * StartTheGame also calls initialize, so the synchronized flag builds the screens only once,
 * whichever call comes first. The best score is an int kept as record 1 of the store MANRecord and
 * read once, during initialize.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Hunt_Midlet extends MIDlet implements Runnable {

	private static Hunt_Midlet instance;

	private GameScreen gameCanvas;

	private boolean initialized;

	private SplashCanvas splashScreen;

	private MainMenuList introScreen;

	private boolean recordLoaded;

	private int bestRecord;
	public MenuCanvas menuCanvas;
	

	public static Hunt_Midlet getInstance() {
		return instance;
	}

	public Hunt_Midlet() {
		initialized = false;

		splashScreen = new SplashCanvas(this);
	}

	// MIDlet states

	public void startApp() {
		instance = this;

		Displayable current = Display.getDisplay(this).getCurrent();
		// No current screen means a first start, so the splash is shown; on a later start with the
		// game screen showing, its loop is started again.
		if (current == null) {
			Display.getDisplay(this).setCurrent(splashScreen);
			return;
		}
		if (current == gameCanvas) {
			gameCanvas.startLoop();
		}
		Display.getDisplay(this).setCurrent(current);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional) {
	}

	// Initialization

	public void splashScreenPainted() {
		new Thread(this).start();
	}

	public void run() {
		initialize();
	}

	synchronized private void initialize() {
		if (!initialized) {
			initRecord();

			introScreen = new MainMenuList(this);

			gameCanvas = new GameScreen(this);

			initialized = true;
		}
	}

	/* Shows the main menu once the splash screen has finished */
	public void splashScreenDone() {
		menuCanvas = new MenuCanvas(this);
		Display.getDisplay(this).setCurrent(menuCanvas);
	}

	// Actions

	public void StartTheGame() {
		initialize();
		Display.getDisplay(this).setCurrent(introScreen);
	}

	public void MenuListQuit() {
		destroyApp(false);
		notifyDestroyed();
	}

	public void MenuListContinue() {
		Display.getDisplay(this).setCurrent(gameCanvas);
		gameCanvas.resume();
	}

	public void MenuListNewGame() {
		Display.getDisplay(this).setCurrent(gameCanvas);
		// Starts a loop thread; CanvasNewGame instead resets the game and resumes the thread
		// already running.
		gameCanvas.startLoop();
	}

	public void IntroBack() {
		Display.getDisplay(this).setCurrent(introScreen);
	}

	public void GameCanvasMenu() {
		introScreen.addContinueOption(true);
		Display.getDisplay(this).setCurrent(introScreen);
	}

	public void CanvasNewGame() {
		gameCanvas.reset();
		Display.getDisplay(this).setCurrent(gameCanvas);
		gameCanvas.resume();
	}

	// Record management
	private void initRecord() {

		recordLoaded = false;

		RecordStore recordStore = null;
		ByteArrayInputStream bin = null;
		DataInputStream din = null;

		try {

			// Opening with false throws when the store does not exist yet, which leaves
			// recordLoaded false and makes getBestRecord return -1.
			recordStore = RecordStore.openRecordStore("MANRecord", false);

			byte[] buffer = recordStore.getRecord(1);

			bin = new ByteArrayInputStream(buffer);
			din = new DataInputStream(bin);

			bestRecord = din.readInt();
			recordLoaded = true;
		} catch (IOException ex) {
		} catch (RecordStoreException ex) {
		} finally {
			if (din != null) {
				try {
					din.close();
				} catch (IOException e) {
				}
			}
			if (bin != null) {
				try {
					bin.close();
				} catch (IOException e) {
				}
			}
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (RecordStoreException e) {
				}
			}

		}

	}

	public int getBestRecord() {
		return recordLoaded ? bestRecord : -1;
	}

	public boolean checkBestRecord(int mypoints) {
		// Saves when no record was loaded or the new score is higher; with a best of 120, a score
		// of 100 returns false and writes nothing.
		if ((!recordLoaded) || (mypoints > bestRecord)) {
			// The in-memory best is updated before writing, so it holds for this session even if
			// the write fails.
			recordLoaded = true;
			bestRecord = mypoints;

			// Rekoru kaydet

			RecordStore recordStore = null;
			ByteArrayOutputStream bout = null;
			DataOutputStream dout = null;

			try {

				recordStore = RecordStore.openRecordStore("MANRecord", true);
				bout = new ByteArrayOutputStream();
				dout = new DataOutputStream(bout);

				dout.writeInt(bestRecord);

				byte[] buffer = bout.toByteArray();

				// An empty store receives its first record, which gets ID 1, so later saves
				// overwrite record 1.
				if (recordStore.getNumRecords() == 0) {
					recordStore.addRecord(buffer, 0, buffer.length);
				} else {
					recordStore.setRecord(1, buffer, 0, buffer.length);
				}

			} catch (IOException ex) {
			} catch (RecordStoreException ex) {
			} finally {
				if (dout != null) {
					try {
						dout.close();
					} catch (IOException e) {
					}
				}
				if (bout != null) {
					try {
						bout.close();
					} catch (IOException e) {
					}
				}
				if (recordStore != null) {
					try {
						recordStore.closeRecordStore();
					} catch (RecordStoreException e) {
					}
				}
			}
			// True means a new best was set.
			return true;
		}

		return false;
	}

}
