/*
 * Shows four difficulty names in an implicit list. Choosing one stores level 1 to 4 in the game's
 * targetLevel, and both choosing and cancelling return to the main menu.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

final class LevelSelectList extends List implements CommandListener {
  private final gocha game;

  private Command cancelCommand = new Command("Cancel", Command.CANCEL, 1);
  private Command selectCommand = new Command("Select", Command.OK, 0);

  public LevelSelectList(gocha game) {
    // IMPLICIT makes choosing an entry deliver List.SELECT_COMMAND to commandAction.
    super("Select Level", List.IMPLICIT);
    this.game = game;
    append("Beginner", null);
    append("Easy", null);
    append("Medium", null);
    append("Hard", null);
    addCommand(cancelCommand);
    setCommandListener(this);
  }

  public final void commandAction(Command cmd, Displayable scr) {
    if (cmd == selectCommand || cmd == List.SELECT_COMMAND) {
      // Matches on entry text, so renaming an appended entry without updating these comparisons
      // leaves targetLevel unchanged.
      String selected = getString(getSelectedIndex());
      if (selected.equals("Beginner")) game.targetLevel = 1;
      else if (selected.equals("Easy")) game.targetLevel = 2;
      else if (selected.equals("Medium")) game.targetLevel = 3;
      else if (selected.equals("Hard")) game.targetLevel = 4;
    }

    // Also runs for Cancel, which keeps the previous targetLevel.
    game.showMainMenu();
  }
}
