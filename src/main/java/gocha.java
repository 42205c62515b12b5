/*
 * Runs a MIDlet game and moves the player between its screens. startApp either shows the start
 * screen through the manager class or calls startMainApp. startMainApp shows a loading screen and
 * runs run() on a new thread. run() reads application properties, builds the canvas and menus,
 * loads images and item types, and then reads saved data from the record store "cwData", or
 * creates it with default records. A round is started by showCharacterSelect, then
 * selectCharacter, then a LevelLoader or startGame, which fills the shared gameCanvas and starts
 * its thread. saveHighScore merges the score into highScoreTable and rewrites the record that run
 * reads. credits, unlockedLevel and highScoreTable live in fields here and are written to record 1
 * in the same order by both run and saveHighScore.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class gocha extends MIDlet implements Runnable
{
    /**
     * Created once in run and reused for every round; startGame reads tiles, spawnPoints,
     * startCol, startRow and the tile sizes from it without setting them, so a level must already
     * be loaded into it before a round starts.
     */
    private GameCanvas gameCanvas;
    private MainMenu mainMenuScreen;
    private LevelSelectList levelSelectList;
    private LoadingScreen loadingScreen;

    /**
     * Persisted as the first int of record 1, followed by unlockedLevel and then highScoreTable;
     * run and saveHighScore both keep that order.
     */
    int credits;
    /**
     * Level whose data is held in gameCanvas; 0 means none. Because constructorMainApp sets
     * targetLevel to 1, the first selectCharacter sees them differ and loads a level.
     */
    int level;
    int targetLevel;
    int unlockedLevel;
    /**
     * Used by saveHighScore as the name for a new table entry.
     */
    String playerName;
    /**
     * Entries end in '#' and fields in '*', as name*character*score; saveHighScore expects exactly
     * five entries in this form.
     */
    String highScoreTable;

    /**
     * Defaults used until run replaces them from the Sprite-GMG application properties.
     */
    public static boolean gmgEnabled = false;
    private static String gmgUrl = "http://www.gamestore.example";
    private static boolean ignoreExitRequest = false;
    public static String gmgLabel = "Buy More Games";
    public static String gmgLabelLower = "buy more games";

    private Alert connectionErrorAlert;
    private Display display;
    private SplashScreen2 splashScreen;

    protected final void showMainMenu(){ display.setCurrent(mainMenuScreen); }
    protected final void showLevelSelect(){ display.setCurrent(levelSelectList); }
    // queued after the screens already asked for, so that none of them covers the alert
    final synchronized void showError(final String message)
    {
        // callSerially runs the Runnable on the UI thread, and the alert is given mainMenuScreen
        // as its next screen, so dismissing it lands on the main menu whichever screen was showing
        // before.
        display.callSerially(new Runnable()
        {
            public void run(){ display.setCurrent(new Alert("Error", message, null, AlertType.ERROR), mainMenuScreen); }
        });
    }

    protected void startMainApp()
    {
        // Must be set before the thread starts, because run calls setProgress on it; run clears it
        // at the end, and startApp checks it to tell that loading is in progress.
        loadingScreen = new LoadingScreen();
        loadingScreen.setProgress(1);
        display.setCurrent(loadingScreen);
        // dispatch loader
        new Thread(this).start();
    }

    protected final void showCharacterSelect()
    {
        // Collects garbage before the new canvas is allocated.
        System.gc();
        CharacterSelectCanvas selectCanvas =
            new CharacterSelectCanvas(this);
        display.setCurrent(selectCanvas);
    }

    // synchronized: the level loader's thread ends in startGame or showError,
    // which wait until its screen has been set here
    protected final synchronized void selectCharacter(int character)
    {
        // Read by startGame to choose the player's stats.
        gameCanvas.character = character;
        // Example: on the first pass level is 0 and targetLevel is 1, so level becomes 1 and the
        // loader is built with 2; picking the same level again skips loading and reuses the tiles
        // already in gameCanvas.
        if(targetLevel != level)
        {
            level = targetLevel;
            LevelLoader levelLoader = new LevelLoader(this, gameCanvas, level+1);
            display.setCurrent(levelLoader);
        }
        else
        {
            startGame();
        }
    }

    public final synchronized void startGame()
    {
        System.gc();

        // set up level
        GameCanvas canvas = gameCanvas;
        // player attributes for the current selection
        int[] stats = new int[4];
        // Characters 1, 2 and 3 get their own four values, and any other number falls to the last
        // set; the four values go unchanged into the player's ChaserSprite as its last four
        // arguments.
        if(canvas.character == 1)
        {
            stats[0] = 7;
            stats[1] = 8;
            stats[2] = 4;
            stats[3] = 500;
        }
        else if(canvas.character == 2)
        {
            stats[0] = 5;
            stats[1] = 10;
            stats[2] = 3;
            stats[3] = 1000;
        }
        else if(canvas.character == 3)
        {
            stats[0] = 8;
            stats[1] = 3;
            stats[2] = 3;
            stats[3] = 1200;
        }
        else
        {
            stats[0] = 7;
            stats[1] = 5;
            stats[2] = 3;
            stats[3] = 800;
        }
        canvas.gettingReady = true;
        try
        {
            // If the image fails to load, gameOverFrame keeps its previous value and the round
            // still starts.
            canvas.gameOverFrame = Image.createImage("/getready.png");
        }
        catch(Exception e){}
        // Map size comes from row 0 and the row count, so tiles must have at least one row and
        // rows of equal length.
        canvas.mapWidth = canvas.tiles[0].length * canvas.tileWidth;
        canvas.mapHeight = canvas.tiles.length * canvas.tileHeight;
        // Indexed [row][col] like tiles; each spawn tile and the player's start tile are marked 1
        // below.
        canvas.occupancy = new int[canvas.tiles.length][canvas.tiles[0].length];
        canvas.itemCount = 0;
        canvas.phaseStart = System.currentTimeMillis();
        canvas.gameOver = false;
        canvas.paused = false;
        // Read on every start so that the scroll clamp below uses the canvas's current size.
        canvas.width = canvas.getWidth();
        canvas.height = canvas.getHeight();
        for(int row=0; row<canvas.tiles.length; ++row)
        {
            for(int col=0; col<canvas.tiles[0].length; ++col)
            {
                canvas.occupancy[row][col] = 0;
            }
        }
        // Fresh vectors drop every sprite from the previous round.
        canvas.sprites = new Vector();
        canvas.enemies = new Vector();
        canvas.pickups = new Vector();

        // place enemies, each carrying an item
        for(int n=0; n<canvas.spawnPoints.length; ++n)
        {
            // Places the sprite at the centre of its tile; with a tile width of 16, column 8 gives
            // 8*16+8 = 136.
            int x = canvas.spawnPoints[n][0] * canvas.tileWidth + canvas.tileWidth / 2;
            int y = canvas.spawnPoints[n][1] * canvas.tileHeight + canvas.tileHeight / 2;
            int tileX = canvas.spawnPoints[n][0];
            int tileY = canvas.spawnPoints[n][1];
            // Enemy speed rises by one for each level above 1; on level 3 it is enemySpeed+2.
            // Enemies use fighterTypes[1] and the player uses fighterTypes[0].
            ChaserSprite enemy = new ChaserSprite(canvas, "enemy " + n, canvas.fighterTypes[1], x, y, false,
                    canvas.enemySpeed + level - 1, 5, 8, 1000);
            canvas.sprites.addElement(enemy);
            canvas.enemies.addElement(enemy);
            // Row (y) first, matching the occupancy layout.
            canvas.occupancy[tileY][tileX] = 1;
            // Each item is added to both the sprites and pickups lists and then passed to its
            // enemy's onHit, so every enemy starts holding one item of itemTypes[1].
            MovingSprite item = new MovingSprite(canvas, "item " + n, canvas.itemTypes[1], 1, 1, 1, false, 1);
            canvas.sprites.addElement(item);
            canvas.pickups.addElement(item);
            enemy.onHit(item);
        }

        // place player
        int startTileX = canvas.startCol;
        int startTileY = canvas.startRow;
        int playerX = startTileX * canvas.tileWidth + canvas.tileWidth / 2;
        int playerY = startTileY * canvas.tileHeight + canvas.tileHeight / 2;
        ChaserSprite player = new ChaserSprite(canvas, "player", canvas.fighterTypes[0], playerX, playerY, true,
                stats[0], stats[1], stats[2], stats[3]);
        canvas.player = player;
        canvas.sprites.addElement(player);
        canvas.occupancy[startTileY][startTileX] = 1;

        // center view on player, clamped to the map
        canvas.scrollX = -playerX + canvas.width / 2;
        canvas.scrollY = -playerY + canvas.height / 2;
        if(canvas.scrollX > 0)
        {
            canvas.scrollX = 0;
        }
        else if(canvas.scrollX < canvas.width - canvas.mapWidth)
        {
            canvas.scrollX = canvas.width - canvas.mapWidth;
        }
        if(canvas.scrollY > 0)
        {
            canvas.scrollY = 0;
        }
        else if(canvas.scrollY < canvas.height - canvas.mapHeight)
        {
            canvas.scrollY = canvas.height - canvas.mapHeight;
        }
        // The player starts holding one item of the same type, passed through onHit just as for
        // the enemies.
        MovingSprite playerItem = new MovingSprite(canvas, "item", canvas.itemTypes[1], 1, 1, 1, false, 1);
        canvas.sprites.addElement(playerItem);
        canvas.pickups.addElement(playerItem);
        canvas.player.onHit(playerItem);

        // start game loop
        canvas.gameThread = new Thread(canvas);
        canvas.frameTime = System.currentTimeMillis();
        canvas.endTime = canvas.frameTime + canvas.roundDurationMs;
        canvas.gameThread.start();

        // Shown last, after the loop thread is already running.
        display.setCurrent(gameCanvas);
    }

    public void pauseMainApp(){
        }

    public final void showInstructions()
    {
        NameForm form = new NameForm(this,
                                     "Instructions",
                                     TextWrapper.wrapText(
"The local pub are having a paintball tournament and it's " +
"your chance to prove yourself as a champion pub paintballer. "+
"Choose from 4 characters, the Pub Landlord, The Bruiser, " +
"The Milkman or the Geek. They have the following " +
"qualities:\n\n" +
"Speed - how fast they travel around the screen\n\n" +
"Firepower - how quickly they can fire\n\n" +
"Strength - how many paintballs they can carry\n\n"+
"The aim of the game is to get the highest score possible in " +
"a set time. " +
"In the pub garden you can pick up green paintball packs (which " +
"give you 3 more paintballs), red super paintball packs " +
"(which give you 6 more paintballs), and time extensions, which " +
"extend the time you have left. The time to begin with for each " +
"game is 1 minute, each time extension extends the time by 20 seconds.\n\n" +
"You get points for hitting people with paintballs and lose " +
"points for getting hit.\n\n" +
"Choose from the four difficulty levels, from beginner " +
"to hard.\n\n",
230), false);
        display.setCurrent(form);
    }

    public final void showHighScores()
    {
        HighScoresCanvas scoresCanvas =
            new HighScoresCanvas(this, highScoreTable);
        display.setCurrent(scoresCanvas);
    }
    public final void saveHighScore()
    {
        // Any exception in this block, for example a table entry missing a '*' or '#' so that
        // substring gets -1, jumps to the outer catch and then to the main menu without saving or
        // any message.
        try{System.out.println("speichere");
        RecordStoreManager rsManager = new RecordStoreManager(this);
        // update high score table
        int score = gameCanvas.player.score;
        String name = playerName;
        int character = gameCanvas.character;
        String table = highScoreTable;
        // 10 marks "not placed"; any value above 4 skips the insertion, and the table is written
        // back unchanged.
        int insertAt = 10;
        boolean placed = false;
        String[][] highScores = new String[5][3];
        int row = 0;
        // Each pass cuts one entry up to the next '#', then splits it at each '*'; setting pos to
        // entryEnd and letting ++pos run steps past the '#'. The inner loop does the same with
        // fieldPos and '*'.
        for(int pos=0; pos<table.length(); ++pos)
        {
            int entryEnd = table.indexOf("#", pos);
            String entry = table.substring(pos, entryEnd);
            String[] columns = new String[3];
            int column = 0;
            for(int fieldPos=0; fieldPos<entry.length(); ++fieldPos)
            {
                int fieldEnd = entry.indexOf("*", fieldPos);
                String field = entry.substring(fieldPos, fieldEnd);
                columns[column] = field;
                // first entry with a lower score takes the new one
                if(column == 2 && !placed && score > Integer.parseInt(field))
                {
                    insertAt = row;
                    placed = true;
                }
                fieldPos = fieldEnd;
                ++column;
            }
            highScores[row] = columns;
            pos = entryEnd;
            ++row;
        }
        if(insertAt <= 4)
        {
            // shift lower entries down by one
            for(int k=highScores.length-1; k>insertAt; --k)
            {
                String[] moved = new String[3];
                moved[0] = String.valueOf(highScores[k-1][0]);
                moved[1] = String.valueOf(highScores[k-1][1]);
                moved[2] = String.valueOf(highScores[k-1][2]);
                highScores[k] = moved;
            }
            // Safe to overwrite in place, because row insertAt+1 already holds a copy of this row.
            highScores[insertAt][0] = name;
            // character counts from 1, so character 1 reads characterNames[0].
            highScores[insertAt][1] = rsManager.characterNames[character-1];
            highScores[insertAt][2] = String.valueOf(score);
        }
        int i;
        String newHighScoreTable = "";
        // Rebuilds the table in the format it was parsed from, five entries long.
        for(i=0;i<highScores.length;++i)
        {
            newHighScoreTable += highScores[i][0]+"*"
                + highScores[i][1]+"*"
                + highScores[i][2]+"*" + "#";
        }
        // update object
        rsManager.game.highScoreTable = newHighScoreTable;
        // saves record
        try
        {
            // The same store name that run opens; true creates the store if it is absent.
            rsManager.recordStore = RecordStore.openRecordStore("cwData", true);
        }
        catch(RecordStoreException re)
        {
            // The alert's next screen is mainMenuScreen, so returning here without calling
            // showMainMenu still ends on the main menu.
            showError("Your score could not be saved.");
            return;
        }
        try
        {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            DataOutputStream dataOut = new DataOutputStream(byteOut);
            dataOut.writeInt(rsManager.game.credits);
            dataOut.writeInt(rsManager.game.unlockedLevel);
            dataOut.writeUTF(newHighScoreTable);
            byte[] record = byteOut.toByteArray();
            // Overwrites record 1, the record run reads at start-up; the field order must match
            // the reads there.
            rsManager.recordStore.setRecord(1, record, 0, record.length);
            dataOut.close();
            rsManager.recordStore.closeRecordStore();
        }
        catch(Exception e)
        {
            showError("Your score could not be saved.");
            return;
        }
        rsManager.recordStore = null;
        }
        catch(Exception ne){}
        showMainMenu();
    }
    public final void showGameOver()
    {
        System.gc();
        NameForm form = new NameForm(this, "Game Over",
                                    "", true);
        display.setCurrent(form);
    }

    public final void exitGame(boolean redirectionPossible)
    {
        // With redirection possible, a splash screen is shown and started; otherwise the exit goes
        // straight to showAdvertExit.
        if(redirectionPossible)
        {
            splashScreen = new SplashScreen2(this, 5000);
            if (splashScreen != null)
            {
            try
            {
                // If either image fails to load, the catch leaves it unset and the splash is still
                // shown.
                splashScreen.logoImage = Image.createImage("/handyx.png");
                splashScreen.messageImage = Image.createImage("/handyx_msg.png");
            }
            catch(Exception e){}
            display.setCurrent(splashScreen);
            splashScreen.start();
            } else {
            // If the screen object is NULL it cannot be drawn,
            // so fall back to the original exit operation
            showAdvertExit();
            System.out.println("#ERROR: for some reason the closing screen is NULL, force exit now!");
            }
        }
        else
        {
            showAdvertExit();
        }
    }

    public final void showAdvertExit()
    {
        // destroyApp(false) only forwards to destroyMainApp, which is empty, so the MIDlet keeps
        // running while the manager shows its end screen, built from the same two keys as in
        // startApp.
        destroyApp( false );
        configHashTable = new Hashtable();
            configHashTable.put( "appId", APP_ID );
            configHashTable.put("viewMandatory", "true");
        VservManager vservManager = new VservManager(this, configHashTable);
            vservManager.showAtEnd();
    }

    public final void showAbout()
    {
        NameForm form = new NameForm(this, "About",
                                    TextWrapper.wrapText(
"Pub Fun Paintball is brought to you by Example Games Ltd.\n\n" +
"For more information visit www.games.example or contact us on mobile@games.example.",
230), false);
        display.setCurrent(form);
    }
    public void destroyMainApp( boolean unconditional ){
        }

    public void run(){
            try{
        try
          {
            String s;

            // A missing URL property or the value "disable" turns the feature off; the label is
            // only replaced when a URL is enabled and a label property exists.
            if( (s = getAppProperty("Sprite-GMG-URL")) != null && !s.equals("disable") )
              {
               gmgEnabled = true;
               gmgUrl = s;
               if( (s = getAppProperty("Sprite-GMG-Label")) != null )
                 {
                   gmgLabel = s;
                   gmgLabelLower = s.toLowerCase();
                 }
              }
            else
              {
               gmgEnabled = false;
              };

            // Only the exact strings "true" and "false" change the flag; any other value keeps the
            // current one.
            if( (s = getAppProperty("Sprite-GMG-IgnoreExitRequest")) != null )
              {
               if( s.equals("true") )
                 {
                   ignoreExitRequest = true;
                 }
               else if( s.equals("false") )
                      {
                       ignoreExitRequest = false;
                      };
              };
          }
            catch( Exception e )
          {
          };

        System.out.println(gmgLabelLower);
        System.out.println(gmgLabel);

        String alertMessage = "Sorry, there was a connection problem.\n\nPlease check your network settings or contact your service provider.";
        // Built during loading and shown by buyMoreGames when platformRequest throws;
        // Alert.FOREVER keeps it up until the user dismisses it.
        connectionErrorAlert = new Alert("Connection Error", TextWrapper.wrapText(alertMessage,230), null, AlertType.INFO);
        connectionErrorAlert.setTimeout(Alert.FOREVER);

        // set up objects
        gameCanvas = new GameCanvas(this);
        new CharacterSelectCanvas(this);
        mainMenuScreen = new MainMenu(this);
        levelSelectList = new LevelSelectList(this);

        // Progress goes up in steps from 10 to 90 while loading runs.
        loadingScreen.setProgress(10);

        /* loading frame extra images */
            try{
                loadingScreen.setProgress(20);
                gameCanvas.bubbleImages[0] = Image.createImage("/ouch.png");
                gameCanvas.bubbleImages[1] = Image.createImage("/yeah.png");
                loadingScreen.setProgress(30);
                gameCanvas.tileImage = Image.createImage("/tiles/tiles.png");
                loadingScreen.setProgress(40);
                // The amounts 3 and 6 on the two ammo types match the paint ball counts that the
                // instructions give for the green and red packs.
                gameCanvas.itemTypes[0] = new ItemType("item", "medipack", 0, false, 2, 2, 2, 2);
                gameCanvas.itemTypes[0].amount = 1;
                loadingScreen.setProgress(50);
                gameCanvas.itemTypes[1] = new ItemType("item", "ammo", 1, true, 2, 2, 2, 2);
                gameCanvas.itemTypes[1].amount = 3;
                gameCanvas.itemTypes[1].addAnimation("still", 0, 13, 14);
                gameCanvas.itemTypes[1].addAnimation("move", 13, 13, 14);
                loadingScreen.setProgress(60);
                gameCanvas.itemTypes[2] = new ItemType("item", "ammo2", 2, true, 2, 2, 2, 2);
                gameCanvas.itemTypes[2].amount = 6;
                gameCanvas.itemTypes[2].addAnimation("still", 0, 13, 14);
                gameCanvas.itemTypes[2].addAnimation("move", 13, 13, 14);
                loadingScreen.setProgress(70);
                // Player and enemy fighter types use the same animation offsets and frame size.
                gameCanvas.fighterTypes[0] = new ItemType("fighter", "player", 0, true);
                gameCanvas.fighterTypes[0].addAnimation("still", 0, 13, 25);
                gameCanvas.fighterTypes[0].addAnimation("move1", 39, 13, 25);
                gameCanvas.fighterTypes[0].addAnimation("move2", 13, 13, 25);
                gameCanvas.fighterTypes[0].addAnimation("move3", 65, 13, 25);
                gameCanvas.fighterTypes[0].addAnimation("move4", 91, 13, 25);
                loadingScreen.setProgress(80);
                gameCanvas.fighterTypes[1] = new ItemType("fighter", "enemy", 1, true);
                gameCanvas.fighterTypes[1].addAnimation("still", 0, 13, 25);
                gameCanvas.fighterTypes[1].addAnimation("move1", 39, 13, 25);
                gameCanvas.fighterTypes[1].addAnimation("move2", 13, 13, 25);
                gameCanvas.fighterTypes[1].addAnimation("move3", 65, 13, 25);
                gameCanvas.fighterTypes[1].addAnimation("move4", 91, 13, 25);
            } catch(Exception ge){ System.out.println("load error: " + ge); };

            loadingScreen.setProgress(90);

        // set up RecordStoreManager
        RecordStoreManager dataStore = new RecordStoreManager(this);
        try
        {
        try
        {
            // open store
            dataStore.recordStore = RecordStore.openRecordStore("cwData", true);

            // get record enumeration
            RecordEnumeration enumeration =
                dataStore.recordStore.enumerateRecords(null, null, false);

            // Any record at all counts as an existing save, and record 1 is read from it.
            if(enumeration.hasNextElement())
            {
                // open existing record
                byte[] buffer = dataStore.recordStore.getRecord(1);
                dataStore.byteIn = new ByteArrayInputStream(buffer);
                dataStore.dataIn = new DataInputStream(dataStore.byteIn);
                // load saved data
                dataStore.game.credits = dataStore.dataIn.readInt();
                dataStore.game.unlockedLevel = dataStore.dataIn.readInt();
                dataStore.game.highScoreTable = dataStore.dataIn.readUTF();
                // close input stream
                dataStore.dataIn.close();
                dataStore.byteIn.close();
                // source clean-up
                enumeration.destroy();
            }
            else
            {
                // create initial record store
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(byteOut);

                dataOut.writeInt(dataStore.game.credits);
                dataOut.writeInt(dataStore.game.unlockedLevel);
                dataOut.writeUTF(dataStore.game.highScoreTable);

                byte[] record = byteOut.toByteArray();
                // On a new store, MIDP record IDs start at 1, so this becomes record 1, the one
                // getRecord(1) and setRecord(1) use; the four level records that follow get IDs 2
                // to 5.
                dataStore.recordStore.addRecord(record, 0, record.length);

                // default level records
                ByteArrayOutputStream levelBytes1 = new ByteArrayOutputStream();
                DataOutputStream levelOut1 = new DataOutputStream(levelBytes1);
                levelOut1.writeUTF("6,1,1,1,1,1,1,1,1,2,0,0,0,6,1,1,1,1,1,1,1,2,#3,0,0,0,0,0,0,0,0,5,1,1,1,4,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,10,11,0,0,0,0,0,0,0,0,0,0,0,12,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,10,11,10,11,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,12,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,6,1,2,0,0,0,0,3,#3,0,0,6,2,0,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,3,#3,0,0,0,5,1,2,0,0,0,0,0,0,0,0,6,4,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,6,4,#3,0,0,0,12,0,0,0,0,0,7,8,8,8,9,0,0,0,0,0,3,0,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,12,#3,0,0,0,0,6,1,1,2,0,0,0,0,0,0,0,0,0,6,1,4,0,#5,1,1,1,1,4,0,0,5,1,1,1,1,1,1,1,1,1,4,0,0,0,#");
                levelOut1.writeInt(16);
                levelOut1.writeInt(22);
                levelOut1.writeUTF("8,4,#11,9,#19,6,#17,12,#2,11,#");
                levelOut1.writeInt(5);
                levelOut1.writeInt(3);
                levelOut1.writeInt(1);
                levelOut1.writeInt(1);
                levelOut1.writeInt(0);
                levelOut1.writeLong(0L);
                byte[] levelRecord1 = levelBytes1.toByteArray();
                dataStore.recordStore.addRecord(levelRecord1, 0, levelRecord1.length);

                ByteArrayOutputStream levelBytes2 = new ByteArrayOutputStream();
                DataOutputStream levelOut2 = new DataOutputStream(levelBytes2);
                levelOut2.writeUTF("6,1,1,1,2,0,12,6,1,1,1,1,1,1,1,2,0,0,12,0,#3,0,0,0,5,1,1,4,0,0,0,0,0,0,0,5,1,1,2,0,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,5,2,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,12,0,0,0,10,11,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,7,8,8,9,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,6,1,1,1,2,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,6,4,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,10,11,0,0,0,6,1,1,2,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,7,9,0,0,0,0,0,0,0,0,0,0,0,12,0,0,3,#3,0,0,0,0,0,0,0,0,0,6,1,2,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,3,12,5,1,2,0,0,0,0,3,#5,1,1,1,1,1,1,1,1,1,4,0,0,0,5,1,1,1,1,4,#");
                levelOut2.writeInt(17);
                levelOut2.writeInt(20);
                levelOut2.writeUTF("5,5,#10,2,#11,7,#6,12,#14,12,#");
                levelOut2.writeInt(5);
                levelOut2.writeInt(4);
                levelOut2.writeInt(2);
                levelOut2.writeInt(2);
                levelOut2.writeInt(0);
                levelOut2.writeLong(0L);
                byte[] levelRecord2 = levelBytes2.toByteArray();
                dataStore.recordStore.addRecord(levelRecord2, 0, levelRecord2.length);

                ByteArrayOutputStream levelBytes3 = new ByteArrayOutputStream();
                DataOutputStream levelOut3 = new DataOutputStream(levelBytes3);
                levelOut3.writeUTF("6,1,1,1,2,10,11,10,11,6,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,2,0,0,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,12,0,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,6,2,0,0,0,0,0,0,0,0,3,0,12,#3,0,0,0,0,0,7,8,8,9,0,0,0,6,2,3,0,0,0,12,0,0,0,0,0,3,0,0,#5,2,0,0,0,0,0,0,0,0,0,0,0,0,3,3,0,0,0,0,12,0,0,0,0,5,1,2,#0,3,0,0,0,0,0,0,0,0,0,12,0,0,5,4,0,0,0,0,0,0,0,0,0,0,0,3,#0,3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#12,3,0,0,12,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,6,2,0,0,12,0,0,3,#0,3,0,0,0,0,0,0,6,1,2,0,0,0,0,0,0,0,0,0,0,3,0,0,0,0,0,3,#6,4,0,0,0,0,0,0,3,0,0,0,0,7,8,9,0,0,0,0,0,3,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,3,0,0,0,0,0,0,0,0,0,0,0,10,11,10,11,0,0,0,3,#3,0,0,0,0,0,6,1,4,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#5,1,1,1,1,2,10,11,10,11,10,11,6,1,1,1,1,1,1,1,1,1,1,1,1,1,1,4,#");
                levelOut3.writeInt(14);
                levelOut3.writeInt(28);
                levelOut3.writeUTF("2,2,#3,10,#11,11,#11,2,#22,2,#17,8,#");
                levelOut3.writeInt(6);
                levelOut3.writeInt(4);
                levelOut3.writeInt(25);
                levelOut3.writeInt(11);
                levelOut3.writeInt(0);
                levelOut3.writeLong(0L);
                byte[] levelRecord3 = levelBytes3.toByteArray();
                dataStore.recordStore.addRecord(levelRecord3, 0, levelRecord3.length);

                ByteArrayOutputStream levelBytes4 = new ByteArrayOutputStream();
                DataOutputStream levelOut4 = new DataOutputStream(levelBytes4);
                levelOut4.writeUTF("0,12,0,6,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,2,#12,6,1,4,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#6,4,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,6,4,#3,0,0,0,0,0,0,0,0,0,0,10,11,0,0,0,0,0,0,0,0,0,3,0,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,12,0,0,3,12,#3,0,0,0,0,7,8,8,9,0,0,0,0,0,6,1,2,0,0,0,0,0,5,2,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,3,0,3,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,5,1,4,0,0,0,0,0,0,3,#5,2,0,0,0,0,0,0,0,0,12,0,0,0,0,0,0,0,0,0,0,0,0,3,#0,3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#12,3,0,0,10,11,0,0,0,0,0,0,0,0,0,0,0,10,11,0,0,0,0,3,#6,4,0,0,0,0,0,0,0,0,0,0,0,12,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,3,#3,0,0,0,0,0,0,0,0,6,1,1,1,2,0,0,0,0,0,0,0,0,0,3,#5,1,1,1,1,1,1,1,1,4,0,12,0,5,1,1,1,1,1,1,1,1,1,4,#");
                levelOut4.writeInt(15);
                levelOut4.writeInt(24);
                levelOut4.writeUTF("3,7,#7,8,#17,12,#20,7,#16,2,#5,12,#");
                levelOut4.writeInt(6);
                levelOut4.writeInt(5);
                levelOut4.writeInt(4);
                levelOut4.writeInt(4);
                levelOut4.writeInt(0);
                levelOut4.writeLong(0L);
                byte[] levelRecord4 = levelBytes4.toByteArray();
                dataStore.recordStore.addRecord(levelRecord4, 0, levelRecord4.length);

                // source clean up
                levelOut4.close();
                levelBytes4.close();
                enumeration.destroy();
            }
        }
        catch(RecordStoreException re)
        {
            // The store exception is only printed; the clean-up below still runs.
            System.out.println("recExc: "+re);
        }

        // sources clean up
        dataStore.byteIn = null;
        dataStore.dataIn = null;
        // If opening the store failed, recordStore is still null here, so this throws and the
        // outer catch prints it; the splash screen is still reached.
        dataStore.recordStore.closeRecordStore();
        dataStore.recordStore = null;
        }
        catch(Exception e)
        {
            System.out.println(e);
        }

        // start splash screen
        loadingScreen = null;
        SplashScreen sScreen = new SplashScreen(this);
        display.setCurrent(sScreen);
        }catch(Exception ge){}
    }

    public final void buyMoreGames()
    {
        try
        {
            // platformRequest returns true when the MIDlet must exit before the request can be
            // handled; the game then exits unless ignoreExitRequest is set, and on false it stays
            // where it is.
            if(platformRequest(gmgUrl) && !ignoreExitRequest)
            {
                exitGame(false);
            }
        }
        catch(Exception e)
        {
            System.out.println("display error");
            // Showing an Alert without a next screen returns to the screen that was current before
            // it.
            display.setCurrent(connectionErrorAlert);
        }
    }

    /**
     * Rebuilt in both startApp and showAdvertExit with the same keys.
     */
    static Hashtable configHashTable;
    /**
     * Static, so the start screen is requested only once even if startApp runs again.
     */
    static boolean isStartInstanceRunning = false;

    public void constructorMainApp()
    {
        loadingScreen = null;
        // Defaults that stay in use until run loads a saved record, and that are written as record
        // 1 on first run.
        credits = 100;
        level = 0;
        targetLevel = 1;
        unlockedLevel = 0;
        playerName = "";
        highScoreTable =
            "Ann*Landlord*500*#"
            + "Tom*Milkman*400*#"
            + "Sam*Geek*300*#"
            + "Max*Bruiser*200*#"
            + "Eve*Landlord*100*#";

        display = null;
        splashScreen = null;
        // get access to the singleton display
        display = Display.getDisplay(this);
    }
    /**
     * Entry point into MIDlet upon entering an active state.
     */
    protected void startApp()
    {
        // Once the manager's startMainApp flag is set, the game starts; before that, the manager's
        // start screen is requested.
        if ( VservManager.startMainApp ) {
          // starts game, once: a resume keeps the screens as they are
          if (gameCanvas == null && loadingScreen == null)
            startMainApp();
        } else {
          if (!isStartInstanceRunning) {
            isStartInstanceRunning = true;
        configHashTable = new Hashtable();
            configHashTable.put( "appId", APP_ID );
        configHashTable.put("viewMandatory", "true");
        VservManager vservManager = new VservManager(this, configHashTable);
        vservManager.showAtStart();
          }
        }
    }

        /**
        * Implementation of required method
        */
    public void pauseApp(){
    // Pause is forwarded only after the main app has been allowed to start.
    if (!VservManager.startMainApp )
      return;
    pauseMainApp();
    }
    /**
     * Implementation of required method
     */
    public void destroyApp( boolean unconditional ){
    destroyMainApp( unconditional );
    }
    private static final String APP_ID           = "YOUR_VSERV_APP_ID";
}
