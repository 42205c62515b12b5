import java.util.Hashtable;

import javax.microedition.lcdui.Image;

//What a sprite is: its sheet, loaded from /kind/name.png, and the named
//strips of frames in it. For items, index 0 is the time extension and
//amount the paintballs a pack gives.
public class ItemType
{
    int index;
    boolean animated;
    int amount;
    Image image;
    Hashtable animations = new Hashtable();

    /**
     * A sheet that fails to load is only printed, and image stays null.
     */
    ItemType(String kind, String name, int index, boolean isAnimated)
    {
        this.index = index;
        animated = isAnimated;
        try
        {
            image = Image.createImage("/" + kind + "/" + name + ".png");
        }
        catch(Exception e)
        {
            System.out.println("error: " + e);
        }
    }

    /**
     * The four trailing ints are ignored.
     */
    ItemType(String kind, String name, int index, boolean isAnimated, int unused1, int unused2, int unused3, int unused4)
    {
        this(kind, name, index, isAnimated);
    }

    final void addAnimation(String name, int x, int width, int height)
    {
        // Each strip is kept as {x, width, height}, and a repeated name replaces the earlier
        // strip.
        animations.put(name, new int[] {x, width, height});
    }
}
