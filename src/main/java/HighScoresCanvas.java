/*
 * Parses a packed score string into five rows of three fields once, at construction, then paints
 * them inside a centred frame. Its Menu command returns to the main menu.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

//Displays the top five entries, three columns each.
//Input: entries end with '#', their fields end with '*'.
public final class HighScoresCanvas extends Canvas
    implements CommandListener
{

    HighScoresCanvas(gocha g, String data)
    {
        menuCommand = new Command("Menu", Command.BACK, 0);
        frameImage = null;
        game = g;
        try
        {
            frameImage = Image.createImage("/frame.png");
        }
        catch(Exception exception)
        {
        }
        scores = new String[5][3];
        // Example: "ann*500*3*#bob*420*2*#" gives the rows {ann, 500, 3} and {bob, 420, 2}. After
        // each entry, pos jumps to that entry's '#', and the loop's pos++ steps past it. Every
        // entry must end with '#' and every field with '*'. The arrays hold at most five entries
        // of three fields each.
        for(int pos = 0,entryIndex = 0; pos < data.length(); pos++)
        {
            int hashIndex = data.indexOf("#", pos);
            String entry = data.substring(pos, hashIndex);
            String fields[] = new String[3];
            int fieldIndex = 0;
            int fieldPos = 0;
            while(fieldPos < entry.length()) 
            {
                int starIndex = entry.indexOf("*", fieldPos);
                fields[fieldIndex] = entry.substring(fieldPos, starIndex);
                // Steps past the '*' so the next field starts right after it.
                fieldPos = starIndex;
                fieldPos++;
                fieldIndex++;
            }
            scores[entryIndex] = fields;
            pos=hashIndex;
            entryIndex++;
        }

        addCommand(menuCommand);
        setCommandListener(this);
    }

    public final void paint(Graphics g)
    {
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        g.setFont(font);
        g.setColor(211, 255, 123);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
        int x = getWidth() / 2 - frameImage.getWidth() / 2;
        int y = getHeight() / 2 - frameImage.getHeight() / 2;
        g.drawImage(frameImage, x, y, Graphics.TOP|Graphics.LEFT);
        g.drawString("Top Five", x + frameImage.getWidth() / 2 - font.stringWidth("Top Five") / 2, y + 5, Graphics.TOP|Graphics.LEFT);
        Font entryFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        g.setFont(entryFont);
        // Rows are 15 px apart, starting 35 px below the frame's top. The first two fields are
        // left-aligned at fixed offsets, and the third is right-aligned 5 px inside the frame's
        // right edge.
        for(int k = 0; k < scores.length; k++)
        {
            g.drawString(scores[k][0], x + 8, (y + 35) + k * 15, Graphics.TOP|Graphics.LEFT);
            g.drawString(scores[k][1], x + 60, (y + 35) + k * 15, Graphics.TOP|Graphics.LEFT);
            g.drawString(scores[k][2], (x + frameImage.getWidth()) - 5 - entryFont.stringWidth(scores[k][2]), (y + 35) + k * 15, Graphics.TOP|Graphics.LEFT);
        }

        g.setColor(0, 0, 0);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        game.showMainMenu();
    }

    private gocha game;

    private String scores[][];

    private Command menuCommand;

    private Image frameImage;
}
