import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

//Holds what the game needs while it reads or writes the record store "cwData".
final class RecordStoreManager
{
    // the characters in the order of their numbers 1 to 4
    final String[] characterNames = {"Landlord", "Bruiser", "Milkman", "Geek"};

    final gocha game;
    RecordStore recordStore;
    ByteArrayInputStream byteIn;
    DataInputStream dataIn;

    RecordStoreManager(gocha g)
    {
        game = g;
    }
}
