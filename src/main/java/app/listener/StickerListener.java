package app.listener;

/**
 * Told when a sticker is chosen in a grid; the editor adds it to the photo.
 */
public interface StickerListener {
    void onStickerSelected(String name, String colorType);
}
