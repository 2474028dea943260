package app.jallatia;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The state of one sticker, as StickerView saves and restores it. An empty resId means the image
 * is mainBitmap; otherwise resId names the sticker asset.
 */
public final class ComponentInfo {
    public int width, height, color, alphaProg, hueProg;
    public String resId, extraData, colorType, coordinates, lockUnlockStatus, label, type;
    public Uri mainImageUri;
    public float rotation, rotationY, positionX, positionY, scaleFactor, meshMargin;
    public Bitmap mainBitmap, cropImage;
    public float[] meshArray;
    public int[] anchorIndexArray;
    public int reserved1, reserved2, reserved3, reserved4;
}
