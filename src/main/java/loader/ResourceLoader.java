/*
 * Copies a sticker PNG from the assets folder into a byte array, and turns a missing or unreadable
 * asset into an unchecked exception.
 */
package loader;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the encoded image of a sticker, such as "man_beard01", from assets/stickers.
 */
public final class ResourceLoader {

    public static byte[] readBytes(Context context, String name) {
        try (InputStream input = context.getAssets().open("stickers/" + name + ".png")) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Reads in 8 KB chunks until read returns -1. Only the count read each time is
            // written, because the last chunk is usually partial.
            byte[] buffer = new byte[8192];
            for (int read; (read = input.read(buffer)) != -1; ) {
                output.write(buffer, 0, read);
            }
            return output.toByteArray();
        } catch (IOException e) {
            throw new IllegalArgumentException("No sticker named " + name, e);
        }
    }
}
