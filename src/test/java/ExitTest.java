/*
 * Chooses Exit from the main menu and times the second splash: it must carry both images and still
 * be current, with the game running, at four seconds.
 */
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest
{
    @Test
    public void exitShowsTheExitSplashForFiveSecondsThenEndsTheGame() throws Exception
    {
        gocha game = GameHost.start();
        GameHost.choose(GameHost.menu(), "Exit");
        SplashScreen2 splash = (SplashScreen2) GameHost.waitFor(SplashScreen2.class);
        assertNotNull(splash.logoImage);
        assertNotNull(splash.messageImage);
        Thread.sleep(4000);
        assertSame(game, MIDletBridge.getCurrentMIDlet());
        assertSame(splash, GameHost.current());
        // Another 1.5 seconds puts this check just past five seconds in all, by when a different
        // MIDlet, or none, must be current.
        Thread.sleep(1500);
        assertTrue(MIDletBridge.getCurrentMIDlet() != game);
    }
}
