/*
 * Shows each image in frameNames centred on a white screen for at least a second, then lets the
 * player go on to the main menu. A thread started in the constructor repaints every 200 ms, and
 * paint itself advances the frame and, after the last one, stops that thread and marks the splash
 * finished.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class SplashScreen extends Canvas implements Runnable, CommandListener {

	private final gocha game;

	private Image logo;
	private String[] frameNames;
	private int frameIndex;
	
	private Thread thread;
	private long startTime;
	private boolean finished;


	SplashScreen(gocha game) {
		frameNames = new String[] { "/about.png" };
		frameIndex = 0;


		this.game = game;
		finished = false;

		try {			
			logo = Image.createImage(frameNames[frameIndex]);
		} catch (IOException ioe) {
			logo = null;
		}

		addCommand(new Command("Continue", Command.OK, 1));
		setCommandListener(this);
		startTime = System.currentTimeMillis();

		thread = new Thread(this);
		thread.start();
	}

	
	public final void run() {
		Thread thisThread = Thread.currentThread();

		while (thisThread == thread) {
			try {
				repaint(0, 0, getWidth(), getHeight());
				serviceRepaints();
				Thread.sleep(200);
			} catch (InterruptedException ie) {}
			catch (Exception e) {}
		}
	}


	public final void paint(Graphics g) {
		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// Timing lives in paint, so frames change only when repaints arrive.
		if (System.currentTimeMillis() - startTime > 1000) {
			if (frameIndex == frameNames.length - 1) {
				finished = true;
				thread = null;
			} else {
				frameIndex += 1;
				System.gc();
				try {
					logo = Image.createImage(frameNames[frameIndex]);
				} catch (IOException ioe) {
					logo = null;
				}
				startTime = System.currentTimeMillis();
			}
		}

		// An image that failed to load skips straight to the main menu.
		if (logo != null)
			g.drawImage(logo, 
			getWidth() / 2 - logo.getWidth() / 2,
			getHeight() / 2 - logo.getHeight() / 2,
			Graphics.TOP | Graphics.LEFT);
		else {
			thread = null;
			game.showMainMenu();
		}
	}

	public final void keyPressed(int key) {
		// Keys are ignored until the last image has shown for a second, while the Continue command
		// works at any time.
		if (finished) {
			thread = null;
			logo = null;
			game.showMainMenu();
		}
	}
	
	public final void commandAction(Command cmd, Displayable scr) {
		thread = null;
		game.showMainMenu();
	}
}
