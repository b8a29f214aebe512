/* Part of the app server stand-in (see AppServer): the /App/Tools paths. */
package clipserver;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import static clipserver.AppServer.answer;

class ToolPaths {
    /** The number of images uploaded so far, which names the next one. */
    static class Uploads {
        int count;
    }

    static void register(AppServer server) {
        // Keeps an uploaded image and serves it at its own path on this server; answers its URL.
        server.on("/App/Tools/upload_image", r -> {
            if (r.user() == null) return answer(-1, "请先登录");
            if (!Arrays.asList("headimage", "goods", "sns", "paimai", "group").contains(r.get("uptype"))) {
                return answer(1, "上传类型不正确");
            }
            byte[] bytes = r.files.get("fileid");
            if (bytes == null || bytes.length == 0) return answer(1, "请选择图片");
            boolean png = bytes.length > 4 && bytes[1] == 'P' && bytes[2] == 'N' && bytes[3] == 'G';
            String name = r.get("uptype") + "_" + (++r.store.area(Uploads.class).count) + (png ? ".png" : ".jpg");
            Store.File file = new Store.File(bytes, png ? "image/png" : "image/jpeg");
            server.on("/Uploads/" + name, q -> file);
            String url = settings().getProperty("uploadUrl") + name;
            return answer(0, "", "imageurl", url, "thumburl", url);
        });
        // Compares the app's version with the one this server offers (server.properties).
        server.on("/App/Tools/get_version", r -> {
            Properties settings = settings();
            String latest = settings.getProperty("version");
            int level = compare(r.get("version"), latest) >= 0 ? 0
                    : compare(r.get("version"), settings.getProperty("minVersion")) < 0 ? 2 : 1;
            Map<String, String> info = new HashMap<>();
            info.put("vs", latest);
            info.put("url", settings.getProperty("url"));
            info.put("remark", settings.getProperty("remark"));
            return answer(0, "", "level", level, "info", info);
        });
    }

    static Properties settings() {
        Properties settings = new Properties();
        try (InputStream in = ToolPaths.class.getResourceAsStream("server.properties")) {
            settings.load(new java.io.InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return settings;
    }

    /** Compares dotted version numbers; an empty one is the lowest. */
    static int compare(String a, String b) {
        String[] x = a.isEmpty() ? new String[0] : a.split("\\."), y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }
}
