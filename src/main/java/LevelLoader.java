/*
 * Shows a Preparing Level screen while a thread started by the constructor reads one level record
 * from the cwData record store, parses its tile grid and spawn points, and passes them with the
 * enemy speed and start cell to the given GameCanvas before calling game.startGame. On any read or
 * parse failure the game's level is reset to 0 and an error is shown instead, leaving the canvas
 * untouched.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

final class LevelLoader extends Canvas implements Runnable {
	private final gocha game;
	
	private int levelIndex;
	private GameCanvas canvas;

	private Thread thread;


	LevelLoader(gocha game, GameCanvas canvas, int levelIndex) {
	 
		this.game = game;
		this.levelIndex = levelIndex;
		System.out.println(levelIndex);
		this.canvas = canvas;
		setFullScreenMode(true);

		thread = new Thread(this);
		thread.start();
	}


	protected final void paint(Graphics g) {
		setFullScreenMode(true);

		g.setColor(0xffffff);
		g.fillRect(0, 0, getWidth(), getHeight());

		Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
		g.setFont(font);
		g.setColor(0x000000);
		g.drawString("Preparing Level!", 
			getWidth() / 2 - font.stringWidth("Preparing Level!") / 2,
			getHeight() / 2 - font.getHeight() / 2,
			Graphics.TOP | Graphics.LEFT);
	}


	public final void run() {


		int levelWidth = 0;
		int levelHeight = 0;
		int[][] levelTiles = null;
		int[][] spawnPoints = null;

		int levelEnemySpeed = 0;
		int levelStartCol = 0;
		int levelStartRow = 0;




		try {
			RecordStore rs = null;
			RecordEnumeration re = null;
			try {
				
				rs = RecordStore.openRecordStore("cwData", true);
				re = rs.enumerateRecords(null, null, false);
				// levelIndex is used directly as the record ID; the store is created empty if
				// missing, in which case getRecord fails and the error path runs.
				byte[] record = rs.getRecord(levelIndex);

				ByteArrayInputStream bis = new ByteArrayInputStream(record);
				DataInputStream dis = new DataInputStream(bis);			

				// Record layout in order: tile text, height, width, spawn text, spawn count, enemy
				// speed, start column, start row, then an int and a long that are read and
				// ignored.
				String tiles = dis.readUTF();
				levelHeight = dis.readInt();
				levelWidth = dis.readInt();				
				String spawns = dis.readUTF();
				int spawnCount = dis.readInt();
				levelEnemySpeed = dis.readInt();
				levelStartCol = dis.readInt();
				levelStartRow = dis.readInt();
				dis.readInt();
				dis.readLong();

				// level layout: rows end with '#', values end with ','
				levelTiles = new int[levelHeight][levelWidth];
				int col;
				int tileIndex = 0;
				int marker = 0;
				// Every value, including the last in a row, needs its trailing comma; e.g.
				// "1,0,2,#0,0,0,#" gives rows {1,0,2} and {0,0,0}. A missing separator makes
				// indexOf return -1, substring throws, and the error path runs.
				for (int c = 0; c < tiles.length(); c++) {
					marker = tiles.indexOf("#", c);
					String row = tiles.substring(c, marker);
					int[] tileRow = new int[levelWidth];
					col = 0;
					for (int r = 0; r < row.length(); r++) {
						int comma = row.indexOf(",", r);
						tileRow[col] = Integer.parseInt(row.substring(r, comma));
						col += 1;
						r = comma;
					}

					levelTiles[tileIndex] = tileRow;
					c = marker;
					tileIndex += 1;
				}

				// spawn points
				spawnPoints = new int[spawnCount][2];
				tileIndex = 0;
				marker = 0;
				for (int c = 0; c < spawns.length(); c++) {
					marker = spawns.indexOf("#", c);
					String point = spawns.substring(c, marker);
					// Each spawn entry is parsed the same way, into an array of levelWidth slots
					// that replaces the preallocated pair.
					int[] tileRow = new int[levelWidth];
					col = 0;
					
					for (int r = 0; r < point.length(); r++) {
						int comma = point.indexOf(",", r);
						tileRow[col] = Integer.parseInt(point.substring(r, comma));
						col += 1;
						r = comma;
					}

					spawnPoints[tileIndex] = tileRow;
					c = marker;
					tileIndex += 1;
				}

			} catch (Exception e) {
				System.out.println("error: " + e);
				// no level to play: none is loaded, and the player is told
				game.level = 0;
				game.showError("The level could not be loaded.");
				return;
			} finally {
				// Errors while closing are ignored so they cannot replace the error path's return
				// or block the hand-off below.
				try {
					re.destroy();
					rs.closeRecordStore();
				} catch (Exception e) {}
			}

		} catch (Exception e){ System.out.println ("Exc: " + e); }


		thread = null;
		canvas.tiles = levelTiles;
		canvas.spawnPoints = spawnPoints;

		canvas.enemySpeed = levelEnemySpeed;
		canvas.startCol = levelStartCol;
		canvas.startRow = levelStartRow;
		// startGame is called on this loader thread after the canvas has all level data.
		game.startGame();
	}
}
