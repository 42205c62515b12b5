/*
 * Runs one timed round of a tile-based chase game on a full-screen canvas. run() loops frame by
 * frame: after a one-second getting-ready phase it spawns items on free cells, advances every
 * sprite, sends idle enemies after new items, and calls sortSprites, which orders sprites by y and
 * resolves contact between dropped and undropped sprites. paint() draws the visible tiles row by
 * row with that row's sprites on top, then the status bar, the pause or results panel and the
 * soft-key labels. The loop continues only while gameThread holds the running thread, so pause,
 * exit, game over and level completion stop it by clearing that field, and resume starts a new
 * thread.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas implements Runnable, CommandListener {

	boolean paused;	
	boolean gameOver;	
	/**
	 * While true, run only waits one second past phaseStart before starting the round clock, and
	 * key input is ignored.
	 */
	boolean gettingReady;

	private Command exitCommand = new Command("Exit", Command.CANCEL, 1);
	private Command pauseCommand = new Command("Pause", Command.OK, 0);
	private Command resumeCommand = new Command("Continue", Command.OK, 0);
	/**
	 * Every drawable sprite, rebuilt each frame by sortSprites in descending y order.
	 */
	Vector sprites;
	/**
	 * Enemies that chase items; the round ends as soon as this is empty.
	 */
	public Vector enemies;
	public Vector pickups;
	/**
	 * The thread the loop belongs to; setting it to null makes run exit after its current frame.
	 */
	Thread gameThread;

	int roundDurationMs = 60000;
	/**
	 * Clock time at which the round ends; set when getting ready finishes and moved forward by
	 * resume.
	 */
	long endTime;
	private int spawnDelayMs = 1000;
	private Random random = new Random();
	private int frameDelayMs = 70;
	int width;
	int height;
	public int selectedCol, selectedRow;
	private int maxItems = 10; // max items to appear on the screen
	int itemCount = 0; // current number of items in play
	int enemySpeed = 3;
	ChaserSprite player;
	int startCol;
	int startRow;

	public boolean moving = false;
	public boolean upHeld = false;
	public boolean leftHeld = false;
	public boolean rightHeld = false;
	public boolean downHeld = false;
	public boolean useRequested = false;

	public int character = 1;
	public long phaseStart = -1;
	private long lastSpawnTime = 0;
	/**
	 * Start time of the latest frame; the time check and resume both measure from it.
	 */
	long frameTime;

	private int itemSpeed = 7;

	/**
	 * Level grid by row then column; 0 is open ground where items may spawn, and a value n above 0
	 * is drawn from the n-th tile-wide slice of tileImage.
	 */
	public int[][] tiles;
	/**
	 * Per-cell marks parallel to tiles; 2 marks a spawned item and 0 a free cell.
	 */
	public int[][] occupancy;
	int[][] spawnPoints;
	int scrollX = 0;
	int scrollY = 0;
	int mapWidth = 0;
	int mapHeight = 0;
	int tileWidth = 20;
	int tileHeight = 20;
	Image tileImage;


	int itemCounter = 0;

	private gocha game;



	Image[] bubbleImages = new Image[2];





	/**
	 * Panel image loaded while the game is over, drawn again during getting ready, and released
	 * otherwise.
	 */
	Image gameOverFrame = null;


	ItemType[] itemTypes = new ItemType[5];
	ItemType[] fighterTypes = new ItemType[2];


	private Font defaultFont = null;

	/**
	 * Only stores the owner and caches the default font; tiles, player, sprites and tileImage must
	 * be set before paint or run use them.
	 */
	GameCanvas(gocha game) {




		this.game = game;
	 
		defaultFont = Font.getDefaultFont();
		setFullScreenMode(true);

	}

	
	public final synchronized void paint(Graphics g) {
            setFullScreenMode(true);
            width = getWidth();
            height = getHeight();

            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
            g.setFont(font);

            g.setColor(0xd3ff7b);
            g.fillRect(0, 0, width, height);
            int startRow = 0;
            int startCol = 0;
            int numRows, numCols;
            // The absolute tile count of the scroll gives the first visible row; e.g. scrollY -45
            // with 20-pixel tiles starts at row 2, and a 160-pixel screen gives numRows 2 + 8 + 2
            // = 12 before clamping to the grid.
            startRow = Math.abs(scrollY / tileHeight);
            numRows = startRow + height / tileHeight + 2;
            if (tiles.length < numRows)
			numRows = tiles.length;

            startCol = Math.abs(scrollX / tileWidth);
            numCols = startCol + width / tileWidth + 2;
            if (tiles[0].length < numCols)
                numCols = tiles[0].length;

            // Each row's sprites are drawn right after that row's tiles, so objects further down
            // the screen cover those above them.
            try {
                for (int row = startRow; row < numRows; row++) {
                    for (int col = startCol; col < numCols; col++) {
                        if (tiles[row][col] <= 0)
                                continue;

                        int x = col * tileWidth;
                        // Tiles are drawn half a tile plus 3 pixels above their row, e.g. row 4
                        // starts at y 80 - 10 - 3 = 67, so they overlap the row above.
                        int y = row * tileHeight - tileHeight / 2 - 3;
                        // tileImage is a horizontal strip; tile value 3 with 20-pixel tiles shifts
                        // it 40 pixels left and the clip keeps one tile-wide slice.
                        int offsetX = (tiles[row][col] - 1) * tileWidth;


                        if (scrollX + x < width) {
                            g.setClip(scrollX + x, scrollY + y, tileWidth, tileImage.getHeight());
                            g.drawImage(tileImage,
                                scrollX + x - offsetX,
                                scrollY + y,
                                Graphics.TOP | Graphics.LEFT);
                        }
                    }


                    // tile draw completed, now paint sprites

                    g.setClip(0, 0, width, height);
                    // Walking backwards turns the descending order from sortSprites into ascending
                    // y, so within a row lower sprites cover higher ones.
                    for (int i = sprites.size() - 1; i >= 0 ; i--) {
                        Sprite sprite = (Sprite) sprites.elementAt(i);
                        int sRow = sprite.row;
                        int sCol = sprite.col;

                        if (sRow != row)
                            continue;

                        if (sCol < startCol || sCol >= numCols)
                            continue;

                        Image image = sprite.image;

                        if (image == null || !sprite.visible || !sprite.alive)
                            continue;

                        // Undropped sprites are treated as ChaserSprite and get a 10-pixel power
                        // bar above the image; the filled width is 10*power/maxPower+1, e.g. power
                        // 5 of 10 fills 6 pixels.
                        if (sprite.dropped == false) {
                            g.setColor(0x000000);
                            g.drawRect(scrollX + sprite.x - 5, scrollY + sprite.y - image.getHeight() - 4, 10, 2);
                            g.fillRect(scrollX + sprite.x - 5, scrollY + sprite.y - image.getHeight() - 4, (10 * ((ChaserSprite) sprite).power / ((ChaserSprite) sprite).maxPower) + 1, 2);

                            // The icon rises half a pixel per tick and shows only for the first 15
                            // ticks.
                            if (sprite.icon != null && sprite.frameTick < 15) {
                                g.drawImage(sprite.icon, scrollX + sprite.x - sprite.icon.getWidth() / 2, scrollY + sprite.y - image.getHeight() - sprite.icon.getHeight() - sprite.frameTick / 2 - 5, Graphics.TOP | Graphics.LEFT);
                            }
                        }

                        boolean animated = false;
                        if (sprite.type != null)
                            animated = sprite.type.animated;

                        if (animated) { // draw one frame of the strip
                            if (sprite.frameData != null) {
                                // frameData holds the frame's left edge in the strip, its width
                                // and its height; the sprite is anchored at bottom centre, and
                                // flip 1 moves one frame right, e.g. left 40 and width 16 give
                                // frameLeft 56.
                                int spriteX = scrollX + sprite.x - sprite.frameData[1] / 2;
                                int spriteY = scrollY + sprite.y - sprite.frameData[2];
                                int frameLeft = sprite.frameData[0] + sprite.flip * sprite.frameData[1];

                                if (spriteX < width && spriteY < height) {
                                    g.setClip(spriteX, spriteY, sprite.frameData[1], sprite.frameData[2]);
                                    g.drawImage(image, spriteX - frameLeft, spriteY, Graphics.TOP | Graphics.LEFT);
                                }
                            }
                        } else { // draw the whole image
                                g.drawImage(image,
                                        scrollX + sprite.x - image.getWidth() / 2,
                                        scrollY + sprite.y - image.getHeight(),
                                        Graphics.TOP | Graphics.LEFT);
                        }

                        // Restores the full clip so the next tile row is not cut to this sprite's
                        // frame.
                        g.setClip(0, 0, width, height);
                    }
                }

                // status bar
                int sbWidth = width;
                int sbHeight = font.getHeight() + 5;
                // Leaves one default-font line at the bottom for the soft-key strip.
                int sbTop = height - sbHeight - defaultFont.getHeight();
                int pad = 2;

                g.setColor(0xffffff);
                g.fillRect(0, sbTop, sbWidth, sbHeight);
                g.setColor(0x000000);
                g.drawRect(0, sbTop, sbWidth - pad, sbHeight - pad);

                // display time remaining
                long timeLeft = endTime - frameTime;
                // The cast applies before the division; 45300 ms gives 45 seconds, shown as 045, 7
                // seconds as 007, and anything under one second as 000.
                int secs = (int) timeLeft / 1000;
                String strLeader = "";
                if (secs < 1) strLeader = "000";
                else if (secs < 10) strLeader = "00" + secs;
                else strLeader = "0" + secs;
                String time = "Time: " + strLeader;

                //display current score	 
                String score = "Score: ";
                int playerScore = player.score;
                String scoreStrLead = "";
                // Pads the score to six digits, e.g. 7 becomes 000007 and 1234 becomes 001234;
                // scores of 10000 and up are shown unpadded.
                if (playerScore < 10) scoreStrLead = "00000";
                else if (playerScore < 100) scoreStrLead = "0000";
                else if (playerScore < 1000) scoreStrLead = "000";
                else if (playerScore < 10000) scoreStrLead = "00";
                score += scoreStrLead + playerScore;

                g.drawString(score, 20, sbTop + 3, Graphics.TOP | Graphics.LEFT);
                g.drawString(time, sbWidth - font.stringWidth(time) - 25, sbTop + 3, Graphics.TOP | Graphics.LEFT);

                if (gameOver == false) {
                    if (paused) {
                        g.setColor(0x000000);
                        g.drawString("Pause", width / 2 - font.stringWidth("Pause") / 2, 
                            height / 2 - font.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                        // Clearing gameThread here also stops the loop whenever the paused state
                        // is painted.
                        gameThread = null;
                    }
                } else {
                    try {
                        // The panel is reloaded on every paint while the game is over; if loading
                        // or drawing fails, the catch draws a plain centred Game Over instead.
                        gameOverFrame = Image.createImage("/frame.png");
                        String hits = "Your hits: " + player.kills;
                        String timesHit =  "You got hit: " + player.hits;
                        String totalScore = "Your score: " + player.score;

                        g.drawImage(gameOverFrame,
                            width / 2 - gameOverFrame.getWidth() / 2,
                            height / 2 - gameOverFrame.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);

                        g.drawString(hits,
                            width / 2 - font.stringWidth(hits) / 2,
                            height / 2 - gameOverFrame.getHeight() / 2 + 45,
                            Graphics.TOP | Graphics.LEFT);
                        g.drawString(timesHit,
                            width / 2 - font.stringWidth(timesHit) / 2, 
                            height / 2 - gameOverFrame.getHeight() / 2 + 65,
                            Graphics.TOP | Graphics.LEFT);
                        g.drawString(totalScore,
                            width / 2 - font.stringWidth(totalScore) / 2, 
                            height / 2 - gameOverFrame.getHeight() / 2 + 85,
                            Graphics.TOP | Graphics.LEFT);

                        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
                        g.setFont(font);
                        g.setColor(0xff0000);
                        g.drawString("Game Over",
                            width / 2 - font.stringWidth("Game Over") / 2, 
                            height / 2 - gameOverFrame.getHeight() / 2 + 10,
                            Graphics.TOP | Graphics.LEFT);
                    } catch (Exception e) {
                        g.setColor(0x000000);
                        g.drawString("Game Over", width / 2 - font.stringWidth("Game Over") / 2, 
                            height / 2 - font.getHeight() / 2,
                            Graphics.TOP | Graphics.LEFT);
                    }
                }

                // During getting ready the same panel is drawn over the board; outside that phase
                // the reference is released.
                if (gettingReady) {
                    g.drawImage(gameOverFrame, 
                        getWidth() / 2 - gameOverFrame.getWidth() / 2,
                        getHeight() / 2 - gameOverFrame.getHeight() / 2,
                        Graphics.TOP | Graphics.LEFT);
                } else if (gameOverFrame != null) {
                    gameOverFrame = null;
                }

                // soft key bar
                g.setColor(0x20a30a);
                g.fillRect(0, sbTop + sbHeight, sbWidth, getHeight() - (sbTop + sbHeight));
                g.setColor(0x000000);

                if (gameOver == false) {
                    Font cacheFont = g.getFont();
                    g.setFont(defaultFont);
                    // Labels match keyPressed: the left soft key toggles pause and the right one
                    // exits.
                    if (paused)
                        g.drawString("Resume", 2, getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
                    else 
                        g.drawString("Pause", 2, getHeight() - 1, Graphics.BOTTOM | Graphics.LEFT);
                    g.drawString("Exit", getWidth() - 2, getHeight() - 1, Graphics.BOTTOM | Graphics.RIGHT);
                    g.setFont(cacheFont);
                }

            } catch (Exception e) {
                // On any drawing failure only a Continue label is drawn over what was already
                // painted.
                Font cacheFont = g.getFont();
                g.setFont(defaultFont);
                g.drawString("Continue", 1, getHeight() - 2, Graphics.BOTTOM | Graphics.LEFT);
                g.setFont(cacheFont);
            }
	}


	/**
	 * Rebuilds sprites by insertion into a new Vector, leaving out dead sprites and applying
	 * contact hits along the way. Needs at least one sprite; the first is moved across without the
	 * alive check.
	 */
	private synchronized void sortSprites() {
		Vector newSprites = new Vector();

		// put one sprite in to start comparison
		Sprite first = (Sprite) sprites.elementAt(0);
		newSprites.addElement(first);
		sprites.removeElementAt(0);

		while (sprites.size() > 0) {
			Sprite lastSprite =(Sprite) sprites.firstElement();

			int lastY = lastSprite.y;
			int lastX = lastSprite.x;
			boolean inserted = false;

			for (int i = 0; i < newSprites.size(); i++) {						
				Sprite sprite = (Sprite) newSprites.elementAt(i);	
				int spriteY = sprite.y;
				int spriteX = sprite.x;

				if (lastSprite.alive) {
					// While a live sprite searches for its slot, being within 10 pixels on both
					// axes of a placed sprite calls onHit on whichever of the pair is undropped,
					// passing the dropped one; pairs where both or neither are dropped are
					// ignored, and placed sprites past the slot are not tested.
					if (Math.abs(lastX - spriteX) < 10 &&
							Math.abs(lastY - spriteY) < 10) {
						if (sprite.dropped == false 
								&& lastSprite.dropped == true) {								
							sprite.onHit(lastSprite);
						} else if (lastSprite.dropped == false 
								&& sprite.dropped == true) {
							lastSprite.onHit(sprite);
						}										
					}
				}

				if (lastSprite == null) continue;

				// The sprite goes before the first placed sprite with a smaller y, e.g. y 50 into
				// [80, 30] gives [80, 50, 30].
				if (lastY <= spriteY)
					continue;

				if (i == 0) {
					if (lastSprite.alive)
						newSprites.insertElementAt(lastSprite, 0);
					sprites.removeElementAt(0);
				} else {
					if (lastSprite.alive)						
						newSprites.insertElementAt(lastSprite, i);
					sprites.removeElementAt(0);
				}

				inserted = true;
				break;
			}

			// No placed sprite has a smaller y, so it goes last; a dead sprite is only removed
			// from the old list.
			if (inserted == false) {
				if (lastSprite.alive)
					newSprites.addElement(lastSprite);
				sprites.removeElementAt(0);
			}


		}


		sprites = newSprites;
	}

	/**
	 * Soft keys use raw codes -6 and -7 and are handled first, so they work in every state.
	 */
	public final void keyPressed(int keyCode) {
		if (keyCode == -6) { // left soft key
			if (gameOver)
				game.showMainMenu();
			else if (paused)
				resume();
			else
				pause();
			return;
		}
		if (keyCode == -7) { // right soft key
			gameThread = null;
			game.showMainMenu();
			return;
		}

		int action = getGameAction(keyCode);

		// After game over, any other key more than two seconds past the round end opens the
		// game-over screen; earlier presses fall through to normal handling.
		if (gameOver) {
			if (System.currentTimeMillis() - endTime > 2000) {
				game.showGameOver();
				return;
			}
		}

		if (gettingReady) return;

		// Directions are numbered 1 up, 2 down, 3 left, 4 right, each with its move animation;
		// number keys and game actions both work.
		if (keyCode == KEY_NUM5 || action == Canvas.FIRE) {
			useRequested = true;
			player.aimAndShoot();
		} else if (keyCode == KEY_NUM2 || action == Canvas.UP) {
			player.direction = 1;
			moving = true;
			upHeld = moving;
			player.setAnimation("move1");
		} else if (keyCode == KEY_NUM8 || action == Canvas.DOWN) {
			player.direction = 2;
			moving = true;
			downHeld = moving;
			player.setAnimation("move2");
		} else if (keyCode == KEY_NUM4 || action == Canvas.LEFT) {
			player.direction = 3;
			moving = true;
			leftHeld = moving;
			player.setAnimation("move3");
		} else if (keyCode == KEY_NUM6 || action == Canvas.RIGHT) {
			player.direction = 4;
			moving = true;
			rightHeld = moving;
			player.setAnimation("move4");
		}
	}
	
	protected final void keyReleased(int keyCode) {
		if (gettingReady) return;
		// Releasing any key stops all movement, even if another direction key is still held.
		moving =upHeld= downHeld= leftHeld= rightHeld= false;
	}


	/**
	 * Each pass is one frame: finish getting ready or update the round, then repaint, wait for the
	 * paint and sleep. Exceptions in a frame are swallowed so the loop carries on.
	 */
	public final void run() {
		Thread thisThread = Thread.currentThread();	

		while (thisThread == gameThread) {
			try {
				if (gettingReady) {
					// After one second of getting ready the round clock starts, e.g. starting at
					// 5000 ms the round ends at 65000 ms.
					if (System.currentTimeMillis() - phaseStart > 1000) {
						phaseStart = System.currentTimeMillis();
						endTime = phaseStart + roundDurationMs;
						gettingReady = false;
						gameOverFrame = null;
					}
				} else {
					// Losing the screen pauses, which clears gameThread, so this is the last
					// frame.
					if (!isShown()) pause();
					// time is up
					long timeLeft = endTime - frameTime;
					if (timeLeft <= 0) {
						System.out.println("gameOver");
						gameOver = true;
						gameThread = null;
						repaint(0, 0, width, height);
						serviceRepaints();
						
					}
					// spawning
					MovingSprite recentItem = null;

					frameTime = System.currentTimeMillis();
					long age = frameTime - lastSpawnTime;

					if ((itemCount == 0 || age >= spawnDelayMs) && maxItems > itemCount) {
						// randomBelow(length - 1) yields 0 to length - 2, so the last row and
						// column are never chosen; only the first three item types are spawned.
						int col = randomBelow(tiles[0].length - 1);
						int row = randomBelow(tiles.length - 1);

						if (tiles[row][col] == 0 && occupancy[row][col] == 0) {
							int x = col * tileWidth + tileWidth / 2;
							int y = row * tileHeight + tileHeight / 2;
							int itemIndex = randomBelow(3);


							MovingSprite s = new MovingSprite(this,
									"item " + (++itemCounter), itemTypes[itemIndex], itemSpeed,
									x, y, false, 1);

							sprites.addElement(s);
							pickups.addElement(s);
							itemCount++;
							occupancy[row][col] = 2; // item
							recentItem = s;
						}

						// The delay restarts even when the chosen cell was taken, so a failed try
						// waits another delay unless no items remain.
						lastSpawnTime = frameTime;
					}

					// update sprites
					Sprite currentSprite = null;
					int index;

					for (int i = 0; i < sprites.size(); i++) {						
						currentSprite = (Sprite) sprites.elementAt(i);

						// check dropped sprite expiration
						if (currentSprite.dropped 
								&& currentSprite.moving == false
								&& frameTime - currentSprite.startTime > 6000) {
							// A dropped sprite that has stopped moving dies 6000 ms after its
							// startTime, which resume shifts by the pause length.
							currentSprite.alive = false;
						}

						// check item expiration
						if (currentSprite.alive == false 
								|| (currentSprite.type != null 
									&& currentSprite.type.index < 0)) {				

							// Dead sprites and those whose type index is negative leave pickups
							// and sprites and free their cell; i is decremented so the sprite
							// shifting into this slot is not skipped.
							index = pickups.indexOf(currentSprite);
							if (index != -1)
								pickups.removeElementAt(index);


							sprites.removeElementAt(i--);
							try {
								occupancy[currentSprite.row][currentSprite.col] = 0;
							} catch (Exception e) { }
							itemCount--;
						}

						index = enemies.indexOf(currentSprite);
						// Live, undropped enemies that are not already chasing switch to the item
						// spawned this frame.
						if (index != -1) {
							if (currentSprite.alive == false) {
								enemies.removeElementAt(index);
							} else if (recentItem != null 
									&& currentSprite.dropped == false) {

								// go after the newly spawned item
								ChaserSprite s = (ChaserSprite) currentSprite;
								if (s.chasing == false) {
									s.chasing = true;
									s.target = recentItem;
									s.targetCol = recentItem.col;
									s.targetRow = recentItem.row;
								}
							}
						}

						// update

						try {
							// Every sprite advances and may shoot, including one just removed
							// above; a failure in one does not stop the rest.
							currentSprite.advance();
							currentSprite.aimAndShoot();
						} catch (Exception e) {

						}
					}

					// With no enemies left the level ends: the loop is stopped and a final frame
					// painted.
					if (enemies.size() == 0) {
						System.out.println("levelSolved");
						gameThread = null;
						repaint(0, 0, width, height);
						serviceRepaints();
						

					}

					sortSprites();
				}

				repaint(0, 0, width, height);
				serviceRepaints();
				// serviceRepaints has already waited for paint, so each frame takes the update and
				// paint time plus 70 ms.
				Thread.sleep(frameDelayMs);
			} catch (InterruptedException ie) {}					
			catch (Exception e) {}

		}

	}

	/**
	 * Stops the loop and repaints at once so the pause label appears; timers are corrected later
	 * in resume.
	 */
	private void pause() {
		paused = true;
		gameThread = null;
		repaint(0, 0, width, height);
		serviceRepaints();
	}

	private void resume() {
		paused = false;	
		// Time since the last frame started counts as paused, e.g. last frame at 10000 ms and
		// resume at 25000 ms shift every startTime and endTime by 15000 ms, so expiry and the
		// round clock skip the pause.
		long pausedTime = System.currentTimeMillis() - frameTime;

		for (int i = 0; i < sprites.size(); i++) {
			Sprite sprite = (Sprite) sprites.elementAt(i);

			try {
				sprite.startTime += pausedTime;
			} catch (Exception e) {
			}
		}

		endTime += pausedTime;
		// A new thread is needed because the old one left run once gameThread was cleared.
		gameThread = new Thread(this);
		gameThread.start();
	}
	/**
	 * nextInt() % ceiling lies in -(ceiling-1) to ceiling-1, and the absolute value gives 0 to
	 * ceiling-1; e.g. -17 % 5 = -2 gives 2. A ceiling of 0 throws ArithmeticException.
	 */
	public final int randomBelow(int ceiling) {
		return Math.abs(random.nextInt() % ceiling);
	}

	public final void commandAction(Command cmd, Displayable scr) {
		// Once the game is over any command returns to the main menu; otherwise commands are
		// matched by identity.
		if (gameOver) {
			game.showMainMenu();
			return;
		}
		if (cmd == pauseCommand) {
			pause();
		} else if (cmd == resumeCommand) {
			resume();
		} else if (cmd == exitCommand) {
			gameThread = null;
			game.showMainMenu();
		}
	}
}
