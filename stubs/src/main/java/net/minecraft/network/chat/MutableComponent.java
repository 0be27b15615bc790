// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.InputStreamReader;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.stream.Stream;

public class MutableComponent implements Component {
    private static Map<String, String> language;
    private final String text;
    private final boolean translatable;

    protected MutableComponent(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** A translatable component gives its en_us text, or the key where none is found. */
    public String getString() {
        // Always en_us here; the game uses the selected language, likewise falling back to the
        // key.
        return translatable ? language().getOrDefault(text, text) : text;
    }

    /** Every assets/<namespace>/lang/en_us.json on the class path, merged. */
    private static synchronized Map<String, String> language() {
        // Loaded once per process; the game reloads its language whenever resources are reloaded.
        if (language == null) {
            language = new HashMap<>();
            try {
                ClassLoader loader = MutableComponent.class.getClassLoader();
                for (URL root : Collections.list(loader.getResources("assets"))) {
                    Stream<String> names = "jar".equals(root.getProtocol())
                            ? ((JarURLConnection) root.openConnection()).getJarFile().stream().map(e -> e.getName())
                            : Files.list(Path.of(root.toURI())).map(p -> "assets/" + p.getFileName() + "/lang/en_us.json");
                    for (String name : names.filter(n -> n.matches("assets/[^/]+/lang/en_us\\.json")).toList()) {
                        for (URL file : Collections.list(loader.getResources(name))) {
                            try (InputStreamReader in = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
                                language.putAll(new Gson().<Map<String, String>>fromJson(in, new TypeToken<Map<String, String>>() {}.getType()));
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // the game logs an unreadable language file and goes on
            }
        }
        return language;
    }
}
