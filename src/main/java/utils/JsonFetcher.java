package utils;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/**
 * The app's JSON reader.
 */
public final class JsonFetcher {

    /**
     * Reads the JSON object at the address, or returns null when it can't be read or parsed.
     */
    public final JSONObject fetch(String address) {
        try (InputStream input = new URL(address).openStream(); Scanner scanner = new Scanner(input, "UTF-8")) {
            return new JSONObject(scanner.useDelimiter("\\A").next());
        } catch (Exception e) {
            return null;
        }
    }
}
