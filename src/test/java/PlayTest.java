/*
 * Tries the round's rules on one Landlord round started once for the whole class: moving and
 * firing, picking up items, scoring hits, and removing paintballs and lying items. Most tests
 * pause the round first so its loop cannot move sprites while onHit and advance are called
 * directly on items built by item. Pause is a toggle, so pausedPlayer checks the flag before
 * pressing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayTest
{
    static GameCanvas canvas;

    @BeforeClass
    public static void start() throws Exception
    {
        GameHost.start();
        canvas = GameHost.afterGetReady(GameHost.newGame(1));
    }

    // the round's loop stands still while the rules are tried one by one
    static ChaserSprite pausedPlayer() throws InterruptedException
    {
        if(!canvas.paused)
            canvas.keyPressed(-6);
        // The sleep gives the loop time to stop before the caller changes sprites.
        Thread.sleep(200);
        return canvas.player;
    }

    static MovingSprite item(int type, boolean moving, int heading)
    {
        // Each item starts at the player's current x and y, using that index's entry in itemTypes.
        return new MovingSprite(canvas, "test item", canvas.itemTypes[type], 5,
                canvas.player.x, canvas.player.y, moving, heading);
    }

    @Test
    public void playerMovesAndFiresTheWayItFaces() throws Exception
    {
        if(canvas.paused)
            canvas.keyPressed(-6);
        ChaserSprite player = canvas.player;
        int startX = player.x;
        // Holding 6 for 600 ms moves the player right and leaves direction 4, the heading the
        // fired ball then follows.
        canvas.keyPressed(Canvas.KEY_NUM6);
        Thread.sleep(600);
        canvas.keyReleased(Canvas.KEY_NUM6);
        assertTrue(player.x > startX);
        assertEquals(4, player.direction);

        int power = player.power;
        canvas.keyPressed(Canvas.KEY_NUM5);
        MovingSprite ball = null;
        // The fired ball is found in pickups by its owner; with several matches the last one is
        // used.
        for(int i = 0; i < canvas.pickups.size(); i++)
            if(((MovingSprite) canvas.pickups.elementAt(i)).owner == player)
                ball = (MovingSprite) canvas.pickups.elementAt(i);
        assertTrue(ball.moving);
        assertEquals(power - 1, player.power);
        int ballX = ball.x;
        Thread.sleep(300);
        assertTrue(ball.x > ballX);
        assertEquals(player.y, ball.y);
    }

    @Test
    public void pickUpAddsPaintballsUpToTheLimitAndTimeForThePlayerOnly() throws Exception
    {
        ChaserSprite player = pausedPlayer();
        player.power = 0;
        // Counting from zero, type 1 adds 3 paintballs and type 2 adds 6; a pack that was used
        // turns inactive.
        MovingSprite ammo = item(1, false, 1);
        player.onHit(ammo);
        assertEquals(3, player.power);
        assertFalse(ammo.active);
        player.power = 0;
        player.onHit(item(2, false, 1));
        assertEquals(6, player.power);
        // From one below maxPower a pack of 6 stops at maxPower, and once power is full a further
        // pack is not taken and stays active.
        player.power = player.maxPower - 1;
        player.onHit(item(2, false, 1));
        assertEquals(player.maxPower, player.power);
        MovingSprite unused = item(1, false, 1);
        player.onHit(unused);
        assertTrue(unused.active);

        long endTime = canvas.endTime;
        MovingSprite extension = item(0, false, 1);
        ((ChaserSprite) canvas.enemies.elementAt(0)).onHit(extension);
        assertEquals(endTime, canvas.endTime);
        assertTrue(extension.active);
        player.onHit(extension);
        assertEquals(endTime + 20000, canvas.endTime);
        assertFalse(extension.active);
    }

    @Test
    public void aHitScoresForTheShooterAndCostsTheVictim() throws Exception
    {
        ChaserSprite player = pausedPlayer();
        ChaserSprite enemy = (ChaserSprite) canvas.enemies.elementAt(0);
        int score = player.score;
        int kills = player.kills;
        enemy.score = 120;
        int hits = enemy.hits;
        // Over three hits the shooter gains 100 score and one kill each and the enemy loses 100
        // each, so its 120 ends at 20.
        for(int shot = 0; shot < 3; shot++)
        {
            MovingSprite ball = item(1, true, 4);
            ball.owner = player;
            enemy.onHit(ball);
            assertFalse(ball.moving);
            player.onHit(ball);
        }
        assertEquals(score + 300, player.score);
        assertEquals(kills + 3, player.kills);
        assertEquals(hits + 3, enemy.hits);
        assertEquals(20, enemy.score);
        // Each side's icon becomes a bubble image, index 1 for the shooter and 0 for the one hit.
        assertSame(canvas.bubbleImages[1], player.icon);
        assertSame(canvas.bubbleImages[0], enemy.icon);

        // a fighter's own paintball does not hit it
        MovingSprite own = item(1, true, 4);
        own.owner = player;
        player.onHit(own);
        assertTrue(own.moving);
        assertEquals(kills + 3, player.kills);
    }

    @Test
    public void aPaintballLeavingTheMapAndALyingItemAfterSixSecondsAreGone() throws Exception
    {
        pausedPlayer();
        MovingSprite ball = item(1, true, 4);
        // Starting two pixels from the right edge, two steps take the ball off the map, which must
        // stop it.
        ball.x = canvas.mapWidth - 2;
        ball.advance();
        ball.advance();
        assertFalse(ball.moving);

        // Unpausing lets the loop run so it can remove sprites.
        canvas.keyPressed(-6);
        MovingSprite lying = item(1, false, 1);
        // Both items sit at (1, 1); one has startTime pushed back 6.1 seconds, so only it is past
        // six seconds.
        lying.x = lying.y = 1;
        lying.startTime -= 6100;
        MovingSprite fresh = item(1, false, 1);
        fresh.x = fresh.y = 1;
        canvas.sprites.addElement(ball);
        canvas.sprites.addElement(lying);
        canvas.sprites.addElement(fresh);
        Thread.sleep(300);
        assertFalse(canvas.sprites.contains(ball));
        assertFalse(canvas.sprites.contains(lying));
        assertTrue(canvas.sprites.contains(fresh));
    }
}
