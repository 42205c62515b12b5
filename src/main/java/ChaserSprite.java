//A sprite that is either steered by the player or wanders towards random targets,
//collecting power and firing items along its facing direction.
public final class ChaserSprite extends Sprite
{

        /**
         * Direction codes used here and by MovingSprite are 1 up, 2 down, 3 left and 4 right;
         * advance also uses them to name the animation, as "move" plus the code.
         */
        public ChaserSprite(GameCanvas canvas, String name, ItemType itemType, int startX, int startY, boolean isControlled, int moveSpeed, int powerLimit, int range, int interval)
        {
            super(canvas, name, itemType, startX, startY);
            controlled = false;
            chasing = false;
            target = null;
            stepX = 0;
            stepY = 0;
            moveX = 0;
            moveY = 0;
            patrolPhase = 0;
            maxPower = 0;
            power = 0;
            spawnRange = 3;
            spawnInterval = 1000;
            lastSpawnTime = 0L;
            speed = 0;
            dropped = false;
            maxPower = powerLimit;
            speed = moveSpeed;
            lastSpawnTime = System.currentTimeMillis();
            spawnInterval = interval;
            spawnRange = range;
            controlled = isControlled;
            direction = 2;
            if(!controlled)
            {
                // An uncontrolled sprite needs a target before its first advance; the column bound
                // is the width of tiles[0] and the row bound is the number of rows in tiles.
                targetCol = canvas.randomBelow(canvas.tiles[0].length);
                targetRow = canvas.randomBelow(canvas.tiles.length);
            }
            // The grid cell is the pixel position divided by the tile size; with 16 px tiles, x =
            // 50 gives column 3.
            col = x / canvas.tileWidth;
            row = y / canvas.tileHeight;
            setAnimation("move2");
        }

        final void advance()
        {
            if(alive)
            {
                // The cell is recomputed from the pixel position on every tick; nextCol and
                // nextRow start equal to it and change only on the axis that moves.
                col = nextCol = x / game.tileWidth;
                row = nextRow = y / game.tileHeight;
                // The starting cell is kept so its occupancy mark can be cleared after a
                // successful move.
                int startCol = col;
                int startRow = row;
                moveX = 0;
                moveY = 0;
                if(!controlled)
                {
                    // A chase ends once its target has died or been collected; target must be
                    // non-null whenever chasing is true, since it is read here.
                    if(chasing && (!target.alive || target.collected))
                        chasing = false;
                    // Only one axis moves per tick, and gaps are closed in a fixed order: leftward
                    // column gap, then upward row gap, then rightward, then downward. A target up
                    // and to the left is reached by walking left until the column matches, then
                    // going up. flip toggles on every step taken.
                    if(col > targetCol)
                    {
                        moveX = -speed;
                        nextCol = (x - speed) / game.tileWidth;
                        direction = 3;
                        if(flip == 1)
                            flip = 0;
                        else
                            flip = 1;
                    } else
                    if(row > targetRow)
                    {
                        moveY = -speed;
                        nextRow = (y - speed) / game.tileHeight;
                        direction = 1;
                        if(flip == 1)
                            flip = 0;
                        else
                            flip = 1;
                    } else
                    if(col < targetCol)
                    {
                        moveX = speed;
                        nextCol = (x + speed) / game.tileWidth;
                        direction = 4;
                        if(flip == 1)
                            flip = 0;
                        else
                            flip = 1;
                    } else
                    if(row < targetRow)
                    {
                        moveY = speed;
                        nextRow = (y + speed) / game.tileHeight;
                        direction = 2;
                        if(flip == 1)
                            flip = 0;
                        else
                            flip = 1;
                    }
                    // Runs even when no branch moved, so the last direction's animation is kept.
                    setAnimation("move" + direction);
                } else
                if(game.moving)
                    if(game.leftHeld)
                    {
                        moveX = -speed;
                        nextCol = (x - speed) / game.tileWidth;
                        direction = 3;
                    } else
                    if(game.rightHeld)
                    {
                        moveX = speed;
                        nextCol = (x + speed) / game.tileWidth;
                        direction = 4;
                    } else
                    if(game.upHeld)
                    {
                        moveY = -speed;
                        nextRow = (y - speed) / game.tileHeight;
                        direction = 1;
                    } else
                    if(game.downHeld)
                    {
                        moveY = speed;
                        nextRow = (y + speed) / game.tileHeight;
                        direction = 2;
                    }
                int free;
                // the destination must be an empty tile that no other sprite occupies (staying put is always allowed)
                if(game.tiles[nextRow][nextCol] == 0)
                {
                    if(col == nextCol && row == nextRow)
                        free = 1;
                    else
                    if(game.occupancy[nextRow][nextCol] != 1)
                        free = 1;
                    else
                        free = 0;
                } else
                {
                    free = 0;
                }
                if(free != 0)
                {
                    x += moveX;
                    y += moveY;
                    // The view scrolls when the player's on-screen position comes within 50 px of
                    // an edge and the map can still scroll that way, keeping scrollX between width
                    // - mapWidth and 0. Only the first matching edge is adjusted per tick.
                    // Example: with width 176, an on-screen x of 130 is above 126, so moving right
                    // by 4 gives scrollX -= 4.
                    if(controlled)
                    {
                        if(Math.abs(x + game.scrollX) < 50 && game.scrollX < 0)
                            game.scrollX -= moveX;
                        else
                        if(Math.abs(x + game.scrollX) > game.width - 50 && game.scrollX > game.width - game.mapWidth)
                            game.scrollX -= moveX;
                        else
                        if(Math.abs(y + game.scrollY) < 50 && game.scrollY < 0)
                            game.scrollY -= moveY;
                        else
                        if(Math.abs(y + game.scrollY) > game.height - 50 && game.scrollY > game.height - game.mapHeight)
                            game.scrollY -= moveY;
                    }
                    // The start cell is cleared before the destination is marked, so a move inside
                    // the same cell still leaves that cell marked 1.
                    game.occupancy[startRow][startCol] = 0;
                    game.occupancy[nextRow][nextCol] = 1;
                } else
                {
                    // A blocked step is dropped completely, and the sprite keeps its pixel
                    // position.
                    moveX = 0;
                    moveY = 0;
                }
                stepX = moveX;
                stepY = moveY;
                // An uncontrolled sprite that did not move this tick, whether it reached its
                // target or was blocked, drops any chase and picks a new target.
                if(!controlled && moveX == 0 && moveY == 0 && stepX == 0 && stepY == 0)
                {
                    chasing = false;
                    // patrolPhase turns the search area around the current cell: 0 is up-left, 1
                    // up-right, 2 down-right and 3 down-left, then back to 0. Each bound passed to
                    // randomBelow is the distance from the current cell to the map edge on that
                    // side. Example: at column 5 of 20, phase 1 calls randomBelow(15) and adds 5.
                    if(patrolPhase == 0)
                    {
                        targetCol = game.randomBelow(col);
                        targetRow = game.randomBelow(row);
                    } else
                    if(patrolPhase == 1)
                    {
                        targetCol = col + game.randomBelow(game.tiles[0].length - col);
                        targetRow = game.randomBelow(row);
                    } else
                    if(patrolPhase == 2)
                    {
                        targetCol = col + game.randomBelow(game.tiles[0].length - col);
                        targetRow = row + game.randomBelow(game.tiles.length - row);
                    } else
                    {
                        targetCol = game.randomBelow(col);
                        targetRow = row + game.randomBelow(game.tiles.length - row);
                    }
                    if(patrolPhase == 3)
                        patrolPhase = 0;
                    else
                        patrolPhase++;
                }
                // Counts ticks up to a cap of 15; onHit resets it to 0 whenever it assigns a
                // bubble icon.
                if(frameTick < 15)
                    frameTick++;
            }
            // Runs even for a dead sprite; for the player, flip toggles on each tick while
            // game.moving is set and is 0 when stopped.
            if(controlled)
                if(game.moving && flip != 1)
                    flip = 1;
                else
                    flip = 0;
        }

        final void aimAndShoot()
        {
            if(controlled && game.useRequested)
            {
                spawnItem(direction);
                // The request is cleared even when spawnItem refuses for lack of power or because
                // the interval has not passed, so a press is never queued.
                game.useRequested = false;
            } else
            if(!controlled && power > 0)
            {
                int playerX = game.player.x;
                int playerY = game.player.y;
                // Within 25 px of the player's row, the sprite shoots sideways toward the player
                // and retargets three columns short, on its own side, to keep a gap. Example: a
                // player in column 10 to the right gives targetCol 7. The vertical case below does
                // the same with rows.
                if(Math.abs(y - playerY) < 25)
                {
                    int dir;
                    if(playerX > x)
                    {
                        dir = 4;
                        targetCol = game.player.col - 3;
                    } else
                    {
                        dir = 3;
                        targetCol = game.player.col + 3;
                    }
                    direction = dir;
                    targetRow = game.player.row;
                    spawnItem(dir);
                } else
                if(Math.abs(x - playerX) < 25)
                {
                    int dir;
                    if(playerY > y)
                    {
                        dir = 2;
                        targetRow = game.player.row - 3;
                    } else
                    {
                        dir = 1;
                        targetRow = game.player.row + 3;
                    }
                    direction = dir;
                    targetCol = game.player.col;
                    spawnItem(dir);
                }
            }
        }

        public final void onHit(Sprite sprite)
        {
            // A moving, active sprite is treated as a projectile; otherwise, only an uncollected
            // collectible has any effect.
            if(sprite.moving && sprite.active)
            {
                // A sprite is never affected by its own projectile.
                if(this == ((MovingSprite)sprite).owner)
                    return;
                // Only projectiles with a type index above 0 score. The shooter gains 100 and a
                // kill, and this sprite takes a hit. It loses 50 only if its score stays at zero
                // or above, so a score of 30 stays 30.
                if(sprite.type.index > 0)
                {
                    Sprite shooter = ((MovingSprite)sprite).owner;
                    shooter.icon = game.bubbleImages[1];
                    shooter.frameTick = 0;
                    icon = game.bubbleImages[0];
                    frameTick = 0;
                    if(score - 50 >= 0)
                        score -= 50;
                    hits++;
                    shooter.score += 100;
                    shooter.kills++;
                }
                sprite.active = false;
                // Each deactivation here and in MovingSprite stops the item, clears active and
                // moves startTime back 6000 ms, always in this same pattern.
                sprite.startTime -= 6000L;
                sprite.moving = false;
            } else
            if(sprite.collectible && !sprite.collected)
                if(sprite.type.index > 0 && power < maxPower)
                {
                    // Restarting the spawn timer means no shot can follow a pickup until
                    // spawnInterval has passed again.
                    lastSpawnTime = System.currentTimeMillis();
                    power += sprite.type.amount;
                    if(power > maxPower)
                        power = maxPower;
                    game.itemCount--;
                    sprite.moving = false;
                    sprite.active = false;
                    sprite.startTime -= 6000L;
                    game.occupancy[row][col] = 0;
                    chasing = false;
                } else
                if(sprite.type.index == 0 && controlled)
                {
                    game.endTime += 20000L;
                    game.itemCount--;
                    sprite.collectible = false;
                    sprite.collected = true;
                    sprite.moving = false;
                    sprite.active = false;
                    sprite.startTime -= 6000L;
                    game.occupancy[row][col] = 0;
                    chasing = false;
                }
        }

        private void spawnItem(int heading)
        {
            // Requires at least one unit of power and more than spawnInterval ms since the last
            // shot or pickup.
            if(power > 0 && System.currentTimeMillis() - lastSpawnTime > spawnInterval)
            {
                power--;
                String name = "item " + (++game.itemCounter);
                // Projectile speed is this sprite's speed plus spawnRange, so 4 + 3 gives 7 px per
                // tick, and its type is always itemTypes[1]. Because itemCounter is
                // pre-incremented, names run item 1, item 2 and so on.
                MovingSprite movingSprite = new MovingSprite(game, name, game.itemTypes[1], speed + spawnRange, x, y, true, heading);
                movingSprite.owner = this;
                game.sprites.addElement(movingSprite);
                // Each projectile is registered in both sprites and pickups and counted in
                // itemCount, which the pickup paths of onHit decrease.
                game.pickups.addElement(movingSprite);
                game.itemCount++;
                // Marks the launch cell 2, a value that advance does not treat as blocked.
                game.occupancy[y / game.tileHeight][x / game.tileWidth] = 2;
                lastSpawnTime = System.currentTimeMillis();
            }
        }

        private boolean controlled;
        public boolean chasing;
        /**
         * Read only while chasing is true; advance and onHit clear chasing.
         */
        public Sprite target;
        /**
         * A copy of moveX taken after the blocking check.
         */
        private int stepX;
        private int stepY;
        private int moveX;
        private int moveY;
        /**
         * Runs from 0 to 3; advance steps it after each new target.
         */
        private int patrolPhase;
        int maxPower;
        /**
         * Shots available, kept between 0 and maxPower.
         */
        int power;
        private int spawnRange;
        /**
         * Minimum milliseconds between shots, also counted from the last power pickup.
         */
        private int spawnInterval;
        private long lastSpawnTime;
        private int speed;
}
