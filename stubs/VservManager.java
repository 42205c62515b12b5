// Stand-in for the Vserv ad SDK's VservManager, an ad service that is not
// rebuilt here: it shows no advert. showAtStart() hands over to the game as the
// SDK does once its advert is done; showAtEnd() ends the MIDlet.
import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public class VservManager
{
    public static boolean startMainApp = false;

    private final MIDlet midlet;

    public VservManager(MIDlet midlet, Hashtable config)
    {
        this.midlet = midlet;
    }

    public void showAtStart()
    {
        startMainApp = true;
        ((gocha) midlet).constructorMainApp();
        ((gocha) midlet).startMainApp();
    }

    public void showAtEnd()
    {
        midlet.notifyDestroyed();
    }
}
