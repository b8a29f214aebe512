/* Part of the app server stand-in (see AppServer): the reference data of the home screens
 * (categories, areas, adverts, sort orders, targets, the Abi rate), read from home.properties.
 * Reached with store.area(HomeData.class). */
package clipserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class HomeData {
    /** A category, or an area (kind is its type 1..3), or an advert (kind is its place). */
    public static class Entry {
        public String id;
        public String parent;
        public String kind;
        public String name;
        public String extra;
        public String url;
    }

    public final List<Entry> categories = new ArrayList<>();
    public final List<Entry> areas = new ArrayList<>();
    public final List<Entry> adverts = new ArrayList<>();
    public final List<Entry> aborders = new ArrayList<>();
    public final List<Entry> targets = new ArrayList<>();
    public String abiRate = "1.00";

    public HomeData() {
        try (InputStream in = HomeData.class.getResourceAsStream("home.properties")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq < 0) continue;
                String key = line.substring(0, eq).trim();
                String[] v = line.substring(eq + 1).trim().split("\\|", -1);
                int dot = key.indexOf('.');
                String group = dot < 0 ? key : key.substring(0, dot);
                Entry e = new Entry();
                e.id = dot < 0 ? "" : key.substring(dot + 1);
                switch (group) {
                    case "category":
                        e.parent = v[0];
                        e.name = v[1];
                        e.extra = v[2];
                        categories.add(e);
                        break;
                    case "area":
                        e.parent = v[0];
                        e.kind = v[1];
                        e.name = v[2];
                        e.extra = v[3];
                        areas.add(e);
                        break;
                    case "advert":
                        e.kind = v[0];
                        e.name = v[1];
                        e.extra = v[2];
                        e.url = v[3];
                        adverts.add(e);
                        break;
                    case "aborder":
                        e.name = v[0];
                        aborders.add(e);
                        break;
                    case "target":
                        e.name = v[0];
                        targets.add(e);
                        break;
                    case "abi":
                        abiRate = v[0];
                        break;
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public Entry category(String id) {
        return find(categories, id);
    }

    public Entry area(String id) {
        return find(areas, id);
    }

    public static List<Entry> children(List<Entry> entries, String parent) {
        List<Entry> found = new ArrayList<>();
        for (Entry e : entries) {
            if (e.parent.equals(parent)) found.add(e);
        }
        return found;
    }

    static Entry find(List<Entry> entries, String id) {
        for (Entry e : entries) {
            if (e.id.equals(id)) return e;
        }
        return null;
    }
}
