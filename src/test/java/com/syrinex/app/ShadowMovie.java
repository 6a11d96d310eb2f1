package com.syrinex.app;

import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric decodes no GIF into an android.graphics.Movie (the host has no native Movie). This
 * shadow reads the GIF's logical screen size and the sum of its frame delays, which is all that
 * GifMovieView and LauchingActivity ask of a Movie; it draws nothing.
 */
@Implements(Movie.class)
public class ShadowMovie {
    private int width, height, duration;

    @Implementation
    protected static Movie decodeStream(InputStream is) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            byte[] b = out.toByteArray();
            if (b.length < 13 || b[0] != 'G' || b[1] != 'I' || b[2] != 'F') return null;
            Movie movie = Shadow.newInstanceOf(Movie.class);
            ShadowMovie s = Shadow.extract(movie);
            s.width = u16(b, 6);
            s.height = u16(b, 8);
            // graphic control extensions: 0x21 0xF9 0x04 <packed> <delay lo> <delay hi>
            for (int i = 13; i + 5 < b.length; i++)
                if ((b[i] & 0xff) == 0x21 && (b[i + 1] & 0xff) == 0xF9 && b[i + 2] == 4)
                    s.duration += u16(b, i + 4) * 10;
            return movie;
        } catch (IOException e) {
            return null;
        }
    }

    private static int u16(byte[] b, int i) {
        return (b[i] & 0xff) | (b[i + 1] & 0xff) << 8;
    }

    @Implementation protected int width() { return width; }
    @Implementation protected int height() { return height; }
    @Implementation protected int duration() { return duration; }
    @Implementation protected boolean setTime(int relativeMilliseconds) { return true; }
    @Implementation protected void draw(Canvas canvas, float x, float y) { }
}
