/*
 * Plays rounds through to the Game Over name form and checks how a name enters the top-five table,
 * both in game.highScoreTable and in record 1 of cwData. Both tests share one started game and its
 * record store, so the second compares against whatever table is current when it runs rather than
 * a fixed one.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class HighScoreTest
{
    static gocha game;

    @BeforeClass
    public static void start() throws Exception
    {
        game = GameHost.start();
    }

    // plays a round with the given character until the clock runs out, with the
    // given score, and opens the name form the way the player does
    static NameForm gameOver(int character, int score) throws Exception
    {
        GameCanvas canvas = GameHost.afterGetReady(GameHost.newGame(character));
        // An end time of now makes the round's clock run out on its next check.
        canvas.endTime = System.currentTimeMillis();
        for(int i = 0; i < 100 && !canvas.gameOver; i++)
            Thread.sleep(20);
        canvas.player.score = score;
        // The first 5 press must leave the canvas showing; only a press two seconds later opens
        // the name form.
        canvas.keyPressed(Canvas.KEY_NUM5);
        Thread.sleep(200);
        assertSame(canvas, GameHost.current());
        Thread.sleep(2000);
        canvas.keyPressed(Canvas.KEY_NUM5);
        NameForm form = (NameForm) GameHost.waitFor(NameForm.class);
        assertEquals("Game Over", form.getTitle());
        return form;
    }

    static void press(NameForm form, String command) throws Exception
    {
        // Reads a private Command field of the form by name through reflection, so command must be
        // a field name such as okCommand.
        Field field = NameForm.class.getDeclaredField(command);
        field.setAccessible(true);
        form.commandAction((Command) field.get(form), form);
    }

    @Test
    public void aNameEntersTheTopFiveCleanedAndIsSaved() throws Exception
    {
        NameForm form = gameOver(3, 250);
        ((TextField) form.get(2)).setString("Al*x #1");
        press(form, "okCommand");
        GameHost.waitFor(MainMenu.class);
        // A score of 250 with the Milkman, character 3, ranks fourth, and the table still holds
        // five entries.
        String table = "Ann*Landlord*500*#Tom*Milkman*400*#Sam*Geek*300*#"
                + "Al?x_?1*Milkman*250*#Max*Bruiser*200*#";
        assertEquals(table, game.highScoreTable);
        RecordStore store = RecordStore.openRecordStore("cwData", false);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        // Record 1 starts with two ints before the table string; both are skipped here.
        in.readInt();
        in.readInt();
        assertEquals(table, in.readUTF());
        GameHost.choose(GameHost.menu(), "High Scores");
        HighScoresCanvas scores = (HighScoresCanvas) GameHost.waitFor(HighScoresCanvas.class);
        scores.commandAction(null, scores);
    }

    @Test
    public void anEmptyNameBecomesUnknownMenuSavesNothingAndALowScoreEntersNothing() throws Exception
    {
        String table = game.highScoreTable;
        NameForm form = gameOver(1, 50);
        TextField name = (TextField) form.get(2);
        name.setString("");
        press(form, "okCommand");
        // An empty name is replaced by Unknown in the field itself, and the form stays current
        // instead of moving on.
        assertEquals("Unknown", name.getString());
        assertSame(form, GameHost.current());
        press(form, "menuCommand");
        GameHost.waitFor(MainMenu.class);
        assertEquals(table, game.highScoreTable);

        // Called directly after a round that scored 50, saveHighScore must leave the table as it
        // was.
        game.playerName = "Low";
        game.saveHighScore();
        assertEquals(table, game.highScoreTable);
    }
}
