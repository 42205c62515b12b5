/*
 * Walks the main menu's other screens in one shared game: level selection, the saved high scores,
 * the Instructions and About texts with TextWrapper's line breaking, and Buy More Games. Every
 * test ends back at the main menu so the next can start from it. The last test sees the platform
 * request only in the emulator's log, not on any screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.log.Logger;
import org.microemu.log.LoggerAppender;
import org.microemu.log.LoggingEvent;

public class MenuScreensTest
{
    static gocha game;

    @BeforeClass
    public static void start() throws Exception
    {
        game = GameHost.start();
    }

    @Test
    public void selectLevelSetsTheNextLevelAndCancelKeepsIt() throws Exception
    {
        GameHost.choose(GameHost.menu(), "Select Level");
        LevelSelectList levels = (LevelSelectList) GameHost.waitFor(LevelSelectList.class);
        String[] names = {"Beginner", "Easy", "Medium", "Hard"};
        for(int i = 0; i < names.length; i++)
            assertEquals(names[i], levels.getString(i));
        // Hard is the fourth entry, so choosing it must set targetLevel to 4.
        GameHost.choose(levels, "Hard");
        GameHost.waitFor(MainMenu.class);
        assertEquals(4, game.targetLevel);

        GameHost.choose(GameHost.menu(), "Select Level");
        levels = (LevelSelectList) GameHost.waitFor(LevelSelectList.class);
        levels.setSelectedIndex(1, true);
        // A new Cancel command is sent after selecting the second entry; targetLevel must keep the
        // 4 set before.
        levels.commandAction(new Command("Cancel", Command.CANCEL, 1), levels);
        GameHost.waitFor(MainMenu.class);
        assertEquals(4, game.targetLevel);
    }

    @Test
    public void highScoresShowTheSavedTable() throws Exception
    {
        GameHost.choose(GameHost.menu(), "High Scores");
        HighScoresCanvas scores = (HighScoresCanvas) GameHost.waitFor(HighScoresCanvas.class);
        // The table is read from the private scores field: one row per entry, holding name,
        // character and score as strings.
        Field field = HighScoresCanvas.class.getDeclaredField("scores");
        field.setAccessible(true);
        String[][] table = (String[][]) field.get(scores);
        assertEquals("Ann", table[0][0]);
        assertEquals("Landlord", table[0][1]);
        assertEquals("500", table[0][2]);
        // The fifth row is the last entry shown.
        assertEquals("Eve", table[4][0]);
        assertEquals("100", table[4][2]);
        scores.commandAction(null, scores);
        GameHost.waitFor(MainMenu.class);
    }

    @Test
    public void instructionsAndAboutShowTheirTextsAndMenuReturns() throws Exception
    {
        String[][] screens = {{"Instructions", "paintball tournament"}, {"About", "Example Games Ltd."}};
        for(int i = 0; i < screens.length; i++)
        {
            GameHost.choose(GameHost.menu(), screens[i][0]);
            NameForm form = (NameForm) GameHost.waitFor(NameForm.class);
            assertEquals(screens[i][0], form.getTitle());
            String text = ((StringItem) form.get(0)).getText();
            // Line breaks are turned into spaces so a phrase split across lines still matches.
            assertTrue(text, text.replace('\n', ' ').indexOf(screens[i][1]) >= 0);
            // The text must hold a line break somewhere past its first character, showing it was
            // wrapped.
            assertTrue(text.indexOf('\n') > 0);
            form.commandAction(null, form);
            GameHost.waitFor(MainMenu.class);
        }

        // a line that fits, then a last line break with no space after it
        Font font = Font.getDefaultFont();
        // Grows a run of a words while adding " a x" still fits 230 pixels in the default font, so
        // line plus " x" is as long as fits; the output must equal the input, meaning wrapText
        // neither breaks that line nor adds a break around the existing one before lastline.
        String line = "a";
        while(font.stringWidth(line + " a x") <= 230)
            line += " a";
        assertEquals(line + " x\nlastline", TextWrapper.wrapText(line + " x\nlastline", 230));
    }

    @Test
    public void buyMoreGamesHandsTheUrlToThePlatform() throws Exception
    {
        final Vector messages = new Vector();
        // Every emulator log message is kept, since that is where the platform request shows up.
        Logger.addAppender(new LoggerAppender() {
            public void append(LoggingEvent event) {
                messages.addElement(event.getMessage());
            }
        });
        List menu = GameHost.menu();
        GameHost.choose(menu, "Buy More Games");
        boolean requested = false;
        // Polls up to 100 times, 20 ms apart, for any kept message that holds the store address.
        for(int wait = 0; wait < 100 && !requested; wait++)
        {
            Thread.sleep(20);
            for(int i = 0; i < messages.size(); i++)
                requested |= ((String) messages.elementAt(i)).indexOf("http://www.gamestore.example") >= 0;
        }
        assertTrue(messages.toString(), requested);
        // the emulator's platform does not ask the game to close
        assertEquals(menu, GameHost.current());
    }
}
