/*
 * Shows a message and, when askForName is set, an eight-character name field filled in with
 * game.playerName and an Ok command. Ok stores the cleaned name and saves the high score. Menu, or
 * any command when no name is asked, returns to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

final class NameForm extends Form
    implements CommandListener
{

    public NameForm(gocha g, String title, String message, boolean askForName)
    {
        super(title);
        okCommand = new Command("Ok", Command.OK, 1);
        menuCommand = new Command("Menu", Command.BACK, 1);
        game = g;
        askName = askForName;
        append(message);
        if(askName)
        {
            append("Your name:");
            append(new TextField(null, g.playerName, 8, TextField.ANY));
            addCommand(okCommand);
        }
        addCommand(menuCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(askName)
        {
            if(command == okCommand)
            {
                // The field is item 2 because the message and the label are appended before it.
                String raw = ((TextField)get(2)).getString();
                // '#' and '*' become '?' because the high-score string uses them to end entries
                // and fields; spaces become '_'.
                String noHash = raw.replace('#', '?');
                String noStar = noHash.replace('*', '?');
                String sanitized = noStar.replace(' ', '_');
                System.out.println(sanitized);
                // An empty name is not saved. The field is set to "Unknown" and the form stays
                // open for another Ok.
                if(!sanitized.equals(""))
                {
                    game.playerName = sanitized;
                    game.saveHighScore();
                } else
                {
                    ((TextField)get(2)).setString("Unknown");
                }
            } else
            {
                game.showMainMenu();
            }
        } else
        {
            game.showMainMenu();
        }
    }

    private final gocha game;

    private boolean askName;

    private Command okCommand;

    private Command menuCommand;
}
