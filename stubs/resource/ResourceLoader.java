// Stand-in for a Play services resource loader (not served by any registry); CursorHolder only names the type.
package resource;

public class ResourceLoader {
}
