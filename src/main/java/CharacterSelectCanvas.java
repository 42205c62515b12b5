/*
 * Full-screen chooser that shows one of four characters at a time inside a centred frame, with
 * three rows of stars for the current pick taken from a fixed table. The pick is held in selected,
 * which runs from 1 to 4. Left and right step it with wrap-around, reload that character's picture
 * and repaint at once. Fire, 5 or key code -6 pass the pick to game.selectCharacter, and key code
 * -7 returns to the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//Presents available characters, and their stats
public final class CharacterSelectCanvas extends Canvas
    implements CommandListener
{

    CharacterSelectCanvas(gocha g)
    {
        selected = 1;
        new Command("Cancel", Command.BACK, 1);
        selectCommand = new Command("Select", Command.ITEM, 0);
        characterImage = null;
        frameImage = null;
        statsImage = null;
        starImage = null;
        // One row per character, indexed by selected - 1, gives the star count for each of the
        // three stat rows; selected 3 reads {4, 2, 3}.
        starCounts = (new int[][] {
            {
                2, 4, 3
            }, {
                2, 3, 4
            }, {
                4, 2, 3
            }, {
                3, 3, 3
            }
        });
        font = null;
        game = g;
        try
        {
            frameImage = Image.createImage("/frame.png");
            statsImage = Image.createImage("/stats.png");
            starImage = Image.createImage("/star.png");
        }
        catch(Exception exception)
        {
        }
        // Must come after selected is set, because the picture's file name is built from it.
        loadCharacterImage();
        font = Font.getDefaultFont();
        setFullScreenMode(true);
    }

    private void loadCharacterImage()
    {
        try
        {
            // Pictures are numbered from zero, so selected 1 loads /character0.png; if loading
            // fails, the previous picture stays.
            characterImage = Image.createImage("/character" + (selected - 1) + ".png");
        }
        catch(Exception exception)
        {
            System.out.println("error: " + exception);
        }
        repaint();
        // Flushes the pending repaint before returning, so the new character shows before the next
        // key is handled.
        serviceRepaints();
    }

    public final void paint(Graphics g)
    {
        setFullScreenMode(true);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(211, 255, 123);
        g.fillRect(0, 0, getWidth(), getHeight());
        int x = getWidth() / 2 - frameImage.getWidth() / 2;
        int y = getHeight() / 2 - frameImage.getHeight() / 2;
        g.drawImage(frameImage, x, y, Graphics.TOP|Graphics.LEFT);
        g.setColor(0, 0, 0);
        g.drawImage(characterImage, x + 25, y + 5, Graphics.TOP|Graphics.LEFT);
        // The character sits 25 px into the frame, so the stats column starts 5 px past the
        // character picture's right edge and shifts with each picture's width.
        g.drawImage(statsImage, x + characterImage.getWidth() + 30, y + 30, Graphics.TOP|Graphics.LEFT);
        // Stat rows sit 24 px apart, starting 38 px into the frame, with their stars side by side
        // one star-width apart; selected 1 draws 2, 4 and 3 stars.
        for(int stat = 0; stat < starCounts[selected - 1].length; stat++)
        {
            for(int star = 0; star < starCounts[selected - 1][stat]; star++)
            {
                g.drawImage(starImage, x + characterImage.getWidth() + 30 + starImage.getWidth() * star, y + 38 + stat * 24, Graphics.TOP|Graphics.LEFT);
            }

        }

        g.setFont(font);
        g.setColor(0);
        g.drawString("Select", 1, getHeight() - 2, Graphics.LEFT|Graphics.BOTTOM);
        g.drawString("Cancel", getWidth() - 1, getHeight() - 2, Graphics.RIGHT|Graphics.BOTTOM);
    }

    public final void keyPressed(int keyCode)
    {
        if(keyCode == -6)
        {
            game.selectCharacter(selected);
            return;
        }
        if(keyCode == -7)
        {
            game.showMainMenu();
            return;
        }
        int gameAction = getGameAction(keyCode);
        if(keyCode == KEY_NUM5 || gameAction == FIRE)
        {
            game.selectCharacter(selected);
            return;
        }
        if(keyCode == KEY_NUM4 || gameAction == LEFT)
        {
            // Wraps around: left from the first character goes to the fourth, and right from the
            // fourth goes back to the first.
            if(selected == 1)
                selected = 4;
            else
                selected--;
            loadCharacterImage();
            return;
        }
        if(keyCode == KEY_NUM6 || gameAction == RIGHT)
        {
            if(selected == 4)
                selected = 1;
            else
                selected++;
            loadCharacterImage();
            return;
        } else
        {
            return;
        }
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == selectCommand)
        {
            game.selectCharacter(selected);
            return;
        } else
        {
            game.showMainMenu();
            return;
        }
    }

    private gocha game;

    private Command selectCommand;

    private int selected;

    private Image characterImage;

    private Image frameImage;

    private Image statsImage;

    private Image starImage;

    private int starCounts[][];

    private Font font;    
}
