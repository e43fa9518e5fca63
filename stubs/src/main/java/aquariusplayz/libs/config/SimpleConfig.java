// Remplaçant de la bibliothèque aquariusplayz.libs.config, écrit d'après ModConfigs : le fichier config/<nom>.properties.
package aquariusplayz.libs.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

public class SimpleConfig {
    private final Path file;
    private final Properties values = new Properties();
    private ModConfigProvider provider;

    private SimpleConfig(String name) {
        this.file = Path.of("config", name + ".properties");
    }

    public static SimpleConfig of(String name) {
        return new SimpleConfig(name);
    }

    public SimpleConfig provider(ModConfigProvider provider) {
        this.provider = provider;
        return this;
    }

    public SimpleConfig request() {
        try {
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, provider.get());
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                values.load(reader);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public boolean getOrDefault(String key, boolean defaultValue) {
        return switch (values.getProperty(key, "").trim()) {
            case "true" -> true;
            case "false" -> false;
            default -> defaultValue;
        };
    }

    public double getOrDefault(String key, double defaultValue) {
        try {
            return Double.parseDouble(values.getProperty(key, ""));
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
