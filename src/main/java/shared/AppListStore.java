package shared;

import java.util.ArrayList;

/**
 * The apps the exit screen lists; entry i of each list belongs to the same app.
 */
public final class AppListStore {
    public static ArrayList<String> icons = new ArrayList<>();
    public static ArrayList<String> names = new ArrayList<>();
    public static ArrayList<String> packages = new ArrayList<>();
}
