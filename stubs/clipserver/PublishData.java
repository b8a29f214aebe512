/* Part of the app server stand-in (see AppServer): the publish screens' reference data, the goods
 * tags of each level-3 category (publish.properties). Reached with store.area(PublishData.class). */
package clipserver;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PublishData {
    public static class Tag {
        public String id;
        public String category_id;
        public String name;
    }

    public final List<Tag> tags = new ArrayList<>();

    public PublishData() {
        try (InputStream in = PublishData.class.getResourceAsStream("publish.properties")) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (String line; (line = reader.readLine()) != null; ) {
                line = line.trim();
                int eq = line.indexOf('=');
                if (line.startsWith("#") || eq < 0 || !line.startsWith("tag.")) continue;
                String[] v = line.substring(eq + 1).trim().split("\\|", -1);
                Tag t = new Tag();
                t.id = line.substring(4, eq).trim();
                t.category_id = v[0];
                t.name = v[1];
                tags.add(t);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public List<Tag> tagsOf(String categoryId) {
        List<Tag> list = new ArrayList<>();
        for (Tag t : tags) {
            if (t.category_id.equals(categoryId)) list.add(t);
        }
        return list;
    }

    public Tag tag(String id) {
        for (Tag t : tags) {
            if (t.id.equals(id)) return t;
        }
        return null;
    }
}
