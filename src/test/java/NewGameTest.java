/*
 * Starts rounds through the character select screen and checks what the game sets up: the chosen
 * level's map, spawn points and fighters, the Get Ready pause and the round clock, recovery from a
 * level record that cannot be read, and pausing. All tests share one started game, its record
 * store and its targetLevel, so each returns the game to the main menu before it ends.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class NewGameTest
{
    static gocha game;

    @BeforeClass
    public static void start() throws Exception
    {
        game = GameHost.start();
    }

    @Test
    public void characterSelectCancelReturnsToTheMenu() throws Exception
    {
        GameHost.choose(GameHost.menu(), "New Game");
        CharacterSelectCanvas select = (CharacterSelectCanvas) GameHost.waitFor(CharacterSelectCanvas.class);
        // Key code -7 leaves the select screen without choosing a character.
        select.keyPressed(-7);
        GameHost.waitFor(MainMenu.class);
    }

    @Test
    public void newGameLaysOutTheChosenLevel() throws Exception
    {
        GameHost.choose(GameHost.menu(), "Select Level");
        GameHost.choose((LevelSelectList) GameHost.waitFor(LevelSelectList.class), "Hard");
        GameHost.choose(GameHost.menu(), "New Game");
        CharacterSelectCanvas select = (CharacterSelectCanvas) GameHost.waitFor(CharacterSelectCanvas.class);
        // Starting on the first of four characters, three presses of 4 land on the second, as
        // asserted below: 1, 4, 3, 2, so 4 steps back and wraps round; -6 then confirms.
        select.keyPressed(Canvas.KEY_NUM4);
        select.keyPressed(Canvas.KEY_NUM4);
        select.keyPressed(Canvas.KEY_NUM4);
        select.keyPressed(-6);
        GameCanvas canvas = (GameCanvas) GameHost.waitFor(GameCanvas.class);
        // speed is private to ChaserSprite, so it is read by reflection for each enemy.
        Field speed = ChaserSprite.class.getDeclaredField("speed");
        speed.setAccessible(true);

        // the Bruiser (the second character): speed 5, 10 paintballs at most, one a second
        assertEquals(2, canvas.character);
        assertEquals(10, canvas.player.maxPower);
        // The Hard map is 15 rows of 24 tiles, the same sizes record 5 begins with in the start
        // test.
        assertEquals(15, canvas.tiles.length);
        assertEquals(24, canvas.tiles[0].length);
        assertEquals(4, canvas.player.col);
        assertEquals(4, canvas.player.row);
        // Enemies are expected in this spawn order, each with 3 paintballs and speed 8 whatever
        // the player's character.
        int[][] spawns = {{3, 7}, {7, 8}, {17, 12}, {20, 7}, {16, 2}, {5, 12}};
        assertEquals(spawns.length, canvas.enemies.size());
        for(int n = 0; n < spawns.length; n++)
        {
            ChaserSprite enemy = (ChaserSprite) canvas.enemies.elementAt(n);
            assertEquals(spawns[n][0], enemy.col);
            assertEquals(spawns[n][1], enemy.row);
            assertEquals(3, enemy.power);
            assertEquals(8, speed.getInt(enemy));
        }
        assertEquals(3, canvas.player.power);
        assertTrue(canvas.gettingReady);
        GameHost.afterGetReady(canvas);
        assertFalse(canvas.gettingReady);
        long left = canvas.endTime - System.currentTimeMillis();
        // After Get Ready the clock must have more than 58 and at most 60 seconds left, room for
        // the polling delay.
        assertTrue("" + left, left > 58000 && left <= 60000);

        // the same level again starts at once, without preparing it
        canvas.keyPressed(-7);
        GameHost.choose(GameHost.menu(), "New Game");
        ChaserSprite lastPlayer = canvas.player;
        ((CharacterSelectCanvas) GameHost.waitFor(CharacterSelectCanvas.class)).keyPressed(Canvas.KEY_NUM5);
        // No waitFor is used: the same canvas must already hold a new player when the key press
        // returns, so the round is set up inside it.
        assertNotSame(lastPlayer, canvas.player);
        assertEquals(1, canvas.character);
        assertEquals(15, canvas.tiles.length);
        assertEquals(8, speed.getInt(canvas.enemies.elementAt(0)));
        canvas.keyPressed(-7);
    }

    @Test
    public void aLevelThatCannotBeReadShowsAnErrorAndIsReadAgainNextTime() throws Exception
    {
        RecordStore store = RecordStore.openRecordStore("cwData", false);
        byte[] medium = store.getRecord(4);
        // Record 4 holds the Medium level; one byte in its place cannot be read as a level.
        store.setRecord(4, new byte[] {0}, 0, 1);
        GameHost.choose(GameHost.menu(), "Select Level");
        GameHost.choose((LevelSelectList) GameHost.waitFor(LevelSelectList.class), "Medium");
        GameHost.choose(GameHost.menu(), "New Game");
        ((CharacterSelectCanvas) GameHost.waitFor(CharacterSelectCanvas.class)).keyPressed(Canvas.KEY_NUM5);
        Alert alert = (Alert) GameHost.waitFor(Alert.class);
        assertEquals("The level could not be loaded.", alert.getString());
        // The alert's listener is reached through Displayable's non-public getter, and dismissing
        // it must lead back to the menu.
        Method listener = Displayable.class.getDeclaredMethod("getCommandListener");
        listener.setAccessible(true);
        ((CommandListener) listener.invoke(alert)).commandAction(Alert.DISMISS_COMMAND, alert);
        GameHost.waitFor(MainMenu.class);

        store = RecordStore.openRecordStore("cwData", false);
        // With the bytes restored the same level loads, 14 rows high, so the failed read was not
        // kept.
        store.setRecord(4, medium, 0, medium.length);
        GameCanvas canvas = GameHost.newGame(1);
        assertEquals(14, canvas.tiles.length);
        canvas.keyPressed(-7);
    }

    @Test
    public void pauseStopsTheClockAndResumeGoesOn() throws Exception
    {
        GameCanvas canvas = GameHost.afterGetReady(GameHost.newGame(1));
        // Key code -6 toggles paused on a running canvas.
        canvas.keyPressed(-6);
        assertTrue(canvas.paused);
        Thread.sleep(200);
        // frameTime must stop while paused, so the time left stays equal over two seconds.
        long left = canvas.endTime - canvas.frameTime;
        Thread.sleep(2000);
        assertEquals(left, canvas.endTime - canvas.frameTime);

        canvas.keyPressed(-6);
        assertFalse(canvas.paused);
        Thread.sleep(300);
        long leftNow = canvas.endTime - canvas.frameTime;
        // After resuming, 300 ms of play must take some time off the clock but less than 1.5
        // seconds, so the paused span was not counted.
        assertTrue(left + " then " + leftNow, leftNow < left && leftNow > left - 1500);

        // the platform pauses and resumes the MIDlet: the round is still there
        ChaserSprite player = canvas.player;
        // Calling the lifecycle methods directly acts as the platform's pause and resume; the same
        // canvas and player must still be current after them.
        game.pauseApp();
        game.startApp();
        Thread.sleep(300);
        assertTrue(GameHost.current() == canvas && canvas.player == player);

        canvas.keyPressed(-7);
        GameHost.waitFor(MainMenu.class);
    }
}
