/*
 * Implicit list that serves as the main menu and sends the chosen entry to the matching gocha
 * screen or action. Both the Exit entry and the Exit command end the game.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class MainMenu extends List
    implements CommandListener
{

    public MainMenu(gocha g)
    {
        // In an implicit list, choosing an entry delivers List.SELECT_COMMAND to commandAction.
        super("Main Menu", List.IMPLICIT);
        exitCommand = new Command("Exit", Command.BACK, 1);
        selectCommand = new Command("Select", Command.SCREEN, 0);
        game = g;
        append("New Game", null);
        append("Select Level", null);
        append("High Scores", null);
        append("Instructions", null);
        // This optional entry shifts the positions of the entries after it, which is why
        // commandAction matches on entry text rather than index.
        if(gocha.gmgEnabled)
            append(gocha.gmgLabel, null);
        append("About", null);
        append("Exit", null);
        addCommand(exitCommand);
        setCommandListener(this);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == List.SELECT_COMMAND || command == selectCommand)
        {
            String selection = getString(getSelectedIndex());
            System.out.println("#SELECTED: " + selection);
            if(selection.equals("New Game"))
            {
                game.showCharacterSelect();
                return;
            }
            if(selection.equals("Select Level"))
            {
                game.showLevelSelect();
                return;
            }
            if(selection.equals("High Scores"))
            {
                game.showHighScores();
                return;
            }
            if(selection.equals("About"))
            {
                game.showAbout();
                return;
            }
            if(selection.equals("Instructions"))
            {
                game.showInstructions();
                return;
            }
            if(selection.equals("Exit"))
            {
                game.exitGame(true);
                return;
            }
            // The optional entry's label is compared in lower case against gocha.gmgLabelLower;
            // any other text does nothing.
            if(selection.toLowerCase().equals(gocha.gmgLabelLower))
            {
                game.buyMoreGames();
                return;
            } else
            {
                return;
            }
        }
        if(command == exitCommand)
            game.exitGame(true);
    }

    private final gocha game;

    private Command exitCommand;

    private Command selectCommand;
}
