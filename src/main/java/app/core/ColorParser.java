/*
 * Turns a JSON color of three or four numbers, with or without an enclosing array, into a packed
 * ARGB int built by android.graphics.Color.
 */
package app.core;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser
    implements ValueParser<Integer>
{

    /**
     * The single shared instance; the constructor is private, so callers use this one.
     */
    public static final ColorParser INSTANCE = new ColorParser();

    private ColorParser()
    {
    }

    @Override
    public Integer parse(JsonReader reader, float scale)
        throws IOException
    {
        boolean flag;
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY)
        {
            flag = true;
        } else
        {
            flag = false;
        }
        if (flag)
        {
            reader.beginArray();
        }
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        // Alpha is optional; when it is absent it defaults to 1.0, which the scaling below turns
        // into 255 if the color components are also at most 1.
        if (reader.peek() == JsonReader.Token.NUMBER)
        {
            alpha = reader.nextDouble();
        } else
        {
            alpha = 1.0D;
        }
        if (flag)
        {
            reader.endArray();
        }
        // components given in the 0..1 range are scaled to 0..255
        if (red <= 1.0D && green <= 1.0D && blue <= 1.0D)
        {
            red *= 255D;
            green *= 255D;
            blue *= 255D;
            // Alpha is scaled only together with the color components. Example: [1, 0.5, 0, 1]
            // gives 255, 127.5, 0 and alpha 255, and the int cast then truncates 127.5 to 127.
            if (alpha <= 1.0D)
            {
                alpha *= 255D;
            }
        }
        return Integer.valueOf(Color.argb((int)alpha, (int)red, (int)green, (int)blue));
    }
}
