/*
 * Drives the game only through its screens. start caches the MIDlet in a static field that every
 * later helper reads, so it must run first. waitFor and menu poll the display and fail with an
 * assertion when time runs out; newGame and afterGetReady chain them to reach a round.
 */
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the real game in MicroEmulator's headless host, with the JAD's
// properties, and reaches its screens as the device does.
class GameHost
{
    static gocha game;

    static gocha start() throws Exception
    {
        Headless.main(new String[] {"--usesystemclassloader", "--rms", "memory",
                "--propertiesjad", "gocha.jad", "gocha"});
        // Polls up to 100 times, 50 ms apart, for the current MIDlet to be a gocha; the cast below
        // throws if another MIDlet is current then.
        for(int i = 0; i < 100 && !(MIDletBridge.getCurrentMIDlet() instanceof gocha); i++)
            Thread.sleep(50);
        game = (gocha) MIDletBridge.getCurrentMIDlet();
        return game;
    }

    static Displayable current()
    {
        return Display.getDisplay(game).getCurrent();
    }

    static Displayable waitFor(Class screen) throws InterruptedException
    {
        // Up to 200 polls of 50 ms, about ten seconds; the assertion then names the class wanted
        // and the screen actually showing.
        for(int i = 0; i < 200 && !screen.isInstance(current()); i++)
            Thread.sleep(50);
        assertTrue("expected " + screen.getName() + ", showing " + current(), screen.isInstance(current()));
        return current();
    }

    // the Main Menu, from the splash if it shows
    static MainMenu menu() throws InterruptedException
    {
        for(int i = 0; i < 100 && !(current() instanceof MainMenu); i++)
        {
            // Pressing 5 gets past the splash; it is pressed on each poll until the main menu
            // shows.
            if(current() instanceof SplashScreen)
                ((SplashScreen) current()).keyPressed(Canvas.KEY_NUM5);
            Thread.sleep(50);
        }
        return (MainMenu) waitFor(MainMenu.class);
    }

    static void choose(List list, String label)
    {
        // Selects the last item whose label matches; the assertion fails if none does, and the
        // select command is then delivered as the device would.
        for(int i = 0; i < list.size(); i++)
            if(list.getString(i).equals(label))
                list.setSelectedIndex(i, true);
        assertTrue(label, list.getString(list.getSelectedIndex()).equals(label));
        ((javax.microedition.lcdui.CommandListener) list).commandAction(List.SELECT_COMMAND, list);
    }

    // New Game with the given character (1 to 4): the game as it shows Get Ready
    static GameCanvas newGame(int character) throws InterruptedException
    {
        choose(menu(), "New Game");
        CharacterSelectCanvas select = (CharacterSelectCanvas) waitFor(CharacterSelectCanvas.class);
        // Presses 6 once for each step past the first character, so character 3 takes two presses
        // before 5 confirms it.
        for(int i = 1; i < character; i++)
            select.keyPressed(Canvas.KEY_NUM6);
        select.keyPressed(Canvas.KEY_NUM5);
        return (GameCanvas) waitFor(GameCanvas.class);
    }

    static GameCanvas afterGetReady(GameCanvas canvas) throws InterruptedException
    {
        // Waits at most 100 × 20 ms and returns the canvas even if gettingReady is still set.
        for(int i = 0; i < 100 && canvas.gettingReady; i++)
            Thread.sleep(20);
        return canvas;
    }
}
