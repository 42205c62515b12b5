/**
 * A sprite that starts at a given pixel position and, when created moving, travels a fixed step
 * per tick: speed px right for heading 4, down for 2, left for 3 and up for 1, and not at all for
 * any other code. It starts active, collectible and dropped, and a non-moving one shows the
 * "still" animation. advance checks the position before stepping, so the sprite can step once past
 * an edge. On the next tick, once x or y is at or past the map bounds, it stops, clears active and
 * moves startTime back 6000 ms. owner is set by the creator so the shooter's onHit can ignore it.
 */
public final class MovingSprite extends Sprite
{

        public MovingSprite(GameCanvas canvas, String name, ItemType itemType, int speed, int startX, int startY, boolean isMoving, int heading)
        {
            super(canvas, name, itemType);
            dx = 0;
            dy = 0;
            dropped = true;
            collectible = true;
            active = true;
            moving = isMoving;
            x = startX;
            y = startY;
            col = startX / canvas.tileWidth;
            row = startY / canvas.tileHeight;
            startTime = System.currentTimeMillis();
            if(isMoving)
            {
                if(heading == 4)
                {
                    dx = speed;
                    dy = 0;
                } else
                if(heading == 2)
                {
                    dx = 0;
                    dy = speed;
                } else
                if(heading == 3)
                {
                    dx = -speed;
                    dy = 0;
                } else
                if(heading == 1)
                {
                    dx = 0;
                    dy = -speed;
                }
                setAnimation("move");
            } else
            {
                setAnimation("still");
            }
        }

        final void advance()
        {
            if(moving)
            {
                setAnimation("move");
                if(x > 0 && x < game.mapWidth && y > 0 && y < game.mapHeight)
                {
                    x += dx;
                    y += dy;
                    col = x / game.tileWidth;
                    row = y / game.tileHeight;
                } else
                {
                    active = false;
                    startTime -= 6000L;
                    moving = false;
                }
            }
        }

        public Sprite owner;
        private int dx;
        private int dy;
}
