/*
 * Mutable holder for one Cursor reference; both constructors leave the field null.
 */
package app.loader;

import android.database.Cursor;

import resource.ResourceLoader;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder(ResourceLoader resourceLoader) {
    }

    public CursorHolder() {
    }
}
