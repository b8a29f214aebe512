/* Part of the app server stand-in (see AppServer): the data of the mine screens, reached with
 * store.area(MineData.class). */
package clipserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class MineData {
    /** A join-in package on offer. */
    public static class Package {
        public String name;
        public String fee;
    }

    public final Properties settings = new Properties();
    public final List<Package> packages = new ArrayList<>();

    public MineData() {
        try (InputStream in = MineData.class.getResourceAsStream("mine.properties")) {
            settings.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 1; settings.getProperty("package." + i + ".name") != null; i++) {
            Package p = new Package();
            p.name = settings.getProperty("package." + i + ".name");
            p.fee = settings.getProperty("package." + i + ".fee");
            packages.add(p);
        }
    }
}
