/*
 * Starts the game and checks the splash, the seven menu items and the five records written to
 * cwData, then starts again with record 1 changed. The second start must read the table back
 * instead of rewriting the records, so the count stays five and highScoreTable takes the edited
 * text.
 */
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.List;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class StartTest
{
    @Test
    public void startShowsSplashThenMenuAndWritesTheRecordStore() throws Exception
    {
        gocha game = GameHost.start();
        GameHost.waitFor(SplashScreen.class);
        List menu = GameHost.menu();
        String[] items = {"New Game", "Select Level", "High Scores", "Instructions",
                "Buy More Games", "About", "Exit"};
        assertEquals(items.length, menu.size());
        for(int i = 0; i < items.length; i++)
            assertEquals(items[i], menu.getString(i));

        RecordStore store = RecordStore.openRecordStore("cwData", false);
        assertEquals(5, store.getNumRecords());
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
        // Record 1 holds two ints, 100 then 0, followed by the high score table as a UTF string.
        assertEquals(100, in.readInt());
        assertEquals(0, in.readInt());
        assertEquals(game.highScoreTable, in.readUTF());
        in = new DataInputStream(new ByteArrayInputStream(store.getRecord(5)));
        // Record 5 starts with a string, then the map's rows and columns, 15 by 24.
        in.readUTF();
        assertEquals(15, in.readInt());
        assertEquals(24, in.readInt());

        // a later start reads record 1 back instead of writing the records again
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(100);
        out.writeInt(0);
        out.writeUTF("Zed*Geek*900*#Ann*Landlord*500*#Tom*Milkman*400*#Sam*Geek*300*#Max*Bruiser*200*#");
        store.setRecord(1, bytes.toByteArray(), 0, bytes.size());
        // startMainApp is called directly on the running MIDlet to run the start-up path a second
        // time.
        game.startMainApp();
        GameHost.waitFor(SplashScreen.class);
        store = RecordStore.openRecordStore("cwData", false);
        assertEquals(5, store.getNumRecords());
        assertEquals("Zed*Geek*900*#Ann*Landlord*500*#Tom*Milkman*400*#Sam*Geek*300*#Max*Bruiser*200*#",
                game.highScoreTable);
    }
}
