/*
 * Draws loading progress: setProgress stores a percent and repaints at once, and paint draws
 * centred text above a bar filled in proportion.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

//Shown while the game loads: a bar and the percent done.
final class LoadingScreen extends Canvas
{
    private int progress;

    final void setProgress(int percent)
    {
        progress = percent;
        repaint();
        // Waits until paint has run, so each step shows even while the caller's thread keeps
        // loading.
        serviceRepaints();
    }

    protected final void paint(Graphics g)
    {
        String text = "Loading " + progress + "%";
        Font font = Font.getDefaultFont();
        int barWidth = getWidth() - 40;
        int barTop = getHeight() / 2;
        g.setColor(0xd3ff7b);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x000000);
        g.drawString(text, getWidth() / 2 - font.stringWidth(text) / 2,
            barTop - font.getHeight() - 4, Graphics.TOP | Graphics.LEFT);
        g.drawRect(20, barTop, barWidth, 10);
        g.setColor(0x20a30a);
        // The fill sits one pixel inside the outline; on a 240-wide screen, 50% gives 199*50/100 =
        // 99 pixels.
        g.fillRect(21, barTop + 1, (barWidth - 1) * progress / 100, 9);
    }
}
