// Stand-in for the line colour picker library's listener (not served by any registry).
package picker;

public interface ColorChangedListener {
    void onColorChanged(int color);
}
