/*
 * Shows an exit screen: start launches a thread that sleeps for the given milliseconds and then
 * calls the game's showAdvertExit. Meanwhile paint clears to white and centres the logo just above
 * the middle and the message just below it. Either image may be left null, and it is then skipped.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//The exit screen: shows the logo and the message, then ends the game.
final class SplashScreen2 extends Canvas implements Runnable
{
    private final gocha game;
    private final int duration;

    Image logoImage;
    Image messageImage;

    SplashScreen2(gocha game, int ms)
    {
        this.game = game;
        duration = ms;
    }

    final void start()
    {
        new Thread(this).start();
    }

    public final void run()
    {
        try
        {
            Thread.sleep(duration);
        }
        catch(InterruptedException ie){}
        game.showAdvertExit();
    }

    protected final void paint(Graphics g)
    {
        int centreX = getWidth() / 2;
        int centreY = getHeight() / 2;
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        if(logoImage != null)
        {
            g.drawImage(logoImage, centreX, centreY, Graphics.BOTTOM | Graphics.HCENTER);
        }
        if(messageImage != null)
        {
            g.drawImage(messageImage, centreX, centreY + 5, Graphics.TOP | Graphics.HCENTER);
        }
    }
}
