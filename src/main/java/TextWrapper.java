/*
 * Wraps text in two passes. First it splits on spaces and newlines into words, with "\n" marker
 * entries for line breaks. Then it fills lines greedily, starting a new line whenever the next
 * word would push it past 230 px in the default font. A word too wide on its own is cut into
 * hyphenated pieces. Lines are trimmed and joined with '\n', and empty or whitespace-only input
 * returns "".
 */
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Font;

//Breaks a String into lines no wider than 230 pixels in the default font, hyphenating over-long words
public final class TextWrapper
{
    public static String wrapText(String text, int ignored)
    {
        Font font = Font.getDefaultFont();
        int maxWidth = 230;
        String remaining = text;
        // Caps the split loop at the trimmed length, so empty or whitespace-only text yields no
        // words.
        int count = text.trim().length();
        Vector words = new Vector();
        do
        {
            if(count-- <= 0)
                break;
            int spaceIndex = remaining.indexOf(" ");
            int newlineIndex = remaining.indexOf("\n");
            if(spaceIndex < 0 && newlineIndex < 0)
            {
                words.addElement(remaining.substring(0));
                break;
            }
            // A newline before the next space ends the word there and adds a "\n" marker, so
            // explicit line breaks are kept.
            if(newlineIndex >= 0 && (newlineIndex < spaceIndex || spaceIndex < 0))
            {
                words.addElement(remaining.substring(0, newlineIndex));
                words.addElement("\n");
                remaining = remaining.substring(newlineIndex + 1, remaining.length());
            } else
            {
                words.addElement(remaining.substring(0, spaceIndex));
                remaining = remaining.substring(spaceIndex + 1, remaining.length());
            }
        } while(true);
        Enumeration enumeration = words.elements();
        StringBuffer result = new StringBuffer("");
        StringBuffer line = new StringBuffer("");
        while(enumeration.hasMoreElements()) 
        {
            String word;
            if((word = (String)enumeration.nextElement()).equals("\n"))
            {
                result.append(line.toString().trim());
                result.append('\n');
                line.delete(0, line.length());
            } else
            if(font.stringWidth(line.toString() + ' ' + word) > maxWidth)
            {
                if(line.toString().trim().length() > 0)
                {
                    result.append(line.toString().trim());
                    result.append('\n');
                    line.delete(0, line.length());
                }
                if(font.stringWidth(word) > maxWidth)
                {
                    // Tries prefixes from longest to shortest and keeps the first that fits with a
                    // trailing hyphen. That piece becomes a whole line, the rest is cut the same
                    // way until it fits, and the last piece starts the next line.
                    for(int cut = word.length(); cut >= 0; cut--)
                    {
                        if(font.stringWidth(word.substring(0, cut) + "-") <= maxWidth)
                        {
                            line.append(word.substring(0, cut) + "-");
                            result.append(line.toString().trim());
                            result.append('\n');
                            line.delete(0, line.length());
                            word = word.substring(cut);
                            while(font.stringWidth(word) > maxWidth)
                            {
                                for(int secondCut = word.length(); secondCut >= 0; secondCut--)
                                    if(font.stringWidth(word.substring(0, secondCut) + "-") <= maxWidth)
                                    {
                                        line.append(word.substring(0, secondCut) + "-");
                                        result.append(line.toString().trim());
                                        result.append('\n');
                                        line.delete(0, line.length());
                                        word = word.substring(secondCut);
                                        break;
                                    }

                            }
                            line.append(word);
                            line.append(' ');
                            break;
                        }
                    }

                } else
                {
                    line.append(word);
                    line.append(' ');
                }
            } else
            {
                line.append(word);
                line.append(' ');
            }
        }
        // The final line is added without a trailing newline.
        result.append(line.toString().trim());
        return result.toString();
    }

}
