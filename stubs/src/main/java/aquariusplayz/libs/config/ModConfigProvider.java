// Remplaçant de la bibliothèque aquariusplayz.libs.config, écrit d'après ModConfigs : les clés et leurs défauts.
package aquariusplayz.libs.config;

import java.util.ArrayList;
import java.util.List;

import com.mojang.datafixers.util.Pair;

public class ModConfigProvider {
    private final List<Pair<String, ?>> configsList = new ArrayList<>();
    private String content = "";

    public void addKeyValuePair(Pair<String, ?> keyValue, String type) {
        configsList.add(keyValue);
        content += "# " + type + "\n" + keyValue.getFirst() + "=" + keyValue.getSecond() + "\n";
    }

    public List<Pair<String, ?>> getConfigsList() {
        return configsList;
    }

    public String get() {
        return content;
    }
}
