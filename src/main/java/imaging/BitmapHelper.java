package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a picture from a content or file Uri and scales it, always keeping its ratio.
 */
public final class BitmapHelper {

    /**
     * Returns null when the stream holds no picture; a Uri that can't be opened throws.
     */
    public static Bitmap load(Uri uri, Context context) throws IOException {
        try (InputStream input = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input);
        }
    }

    /**
     * Shrinks the bitmap so its longer side is at most max; a smaller one is returned as is.
     */
    public static Bitmap scaleToMax(Bitmap bitmap, int max) {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        return longer > max ? scale(bitmap, (float) max / longer) : bitmap;
    }

    /**
     * Scales the bitmap to fit width x height, so one side meets the box and the other stays
     * within it.
     */
    public static Bitmap scaleTo(Bitmap bitmap, int width, int height) {
        return scale(bitmap, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
    }

    public static Bitmap scale(Bitmap bitmap, float factor) {
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * factor)), Math.max(1, Math.round(bitmap.getHeight() * factor)), true);
    }
}
