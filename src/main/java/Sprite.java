import javax.microedition.lcdui.Image;

//Something on the map: a fighter or an item. It draws one frame of its
//type's sheet (or the whole image), and stands on a tile (col, row).
public class Sprite
{
    GameCanvas game;
    ItemType type;
    Image image;
    Image icon;
    int[] frameData;
    int flip;
    int frameTick;

    int x;
    int y;
    int col;
    int row;
    int nextCol;
    int nextRow;
    int targetCol;
    int targetRow;
    int direction;

    boolean alive = true;
    boolean visible = true;
    boolean dropped;
    boolean moving;
    boolean active;
    boolean collectible;
    boolean collected;
    long startTime;

    int score;
    int hits;
    int kills;

    Sprite(GameCanvas canvas, String name, ItemType itemType)
    {
        game = canvas;
        type = itemType;
        image = itemType.image;
    }

    Sprite(GameCanvas canvas, String name, ItemType itemType, int startX, int startY)
    {
        this(canvas, name, itemType);
        x = startX;
        y = startY;
    }

    final void setAnimation(String name)
    {
        frameData = (int[])type.animations.get(name);
    }

    void advance()
    {
    }

    void aimAndShoot()
    {
    }

    public void onHit(Sprite sprite)
    {
    }
}
