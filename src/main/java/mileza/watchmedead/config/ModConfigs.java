/*
 * Holds the mod's settings as static fields, each with a matching _DEFAULT field that seeds it.
 * registerConfigs fills a provider with keys, defaults and type names, requests the config file,
 * then copies each stored value into its live field. The mixins read these live fields directly,
 * so they hold the defaults until registerConfigs has run.
 */
package mileza.watchmedead.config;

import aquariusplayz.libs.config.ModConfigProvider;
import aquariusplayz.libs.config.SimpleConfig;

import com.mojang.datafixers.util.Pair;

public class ModConfigs {
    /**
     * Null until registerConfigs requests it, so assignConfigs must not run earlier.
     */
    public static SimpleConfig CONFIG;
    private static ModConfigProvider configs;

    public static boolean hideBackGround_DEFAULT = true;
    public static boolean hideBackGround = hideBackGround_DEFAULT;

    public static boolean hideEntitiesAfterDeath_DEFAULT = false;
    public static boolean hideEntitiesAfterDeath = hideEntitiesAfterDeath_DEFAULT;

    /**
     * GameRendererMixin multiplies this by frame ticks and zoom ratio; a magnitude of 0.0001 or
     * less turns auto-rotation off.
     */
    public static double autoRotateSpeed_DEFAULT = 1.0;
    public static double autoRotateSpeed = autoRotateSpeed_DEFAULT;

    // Pondération du lissage de la caméra.
    public static double smoothWeight_DEFAULT = 0.25d;
    public static double smoothWeight = smoothWeight_DEFAULT;

    /**
     * Multiplied by frame ticks to get the share of the FOV gap closed per frame, e.g. 0.3 at one
     * tick closes 30% of it.
     */
    public static double zoomSmoothness_DEFAULT = 0.3;
    public static double zoomSmoothness = zoomSmoothness_DEFAULT;


    /**
     * Order matters: keys must be added before request() builds CONFIG, and assignConfigs reads
     * from CONFIG.
     */
    public static void registerConfigs() {
        configs = new ModConfigProvider();
        createConfigs();

        CONFIG = SimpleConfig.of( "watchmedeadconfig" ).provider(configs).request();

        assignConfigs();
    }

    private static void createConfigs() {

        // Key strings here must match those read in assignConfigs, or the lookup falls back to the
        // default.
        configs.addKeyValuePair(new Pair<>("hide_background", hideBackGround_DEFAULT), "boolean");
        configs.addKeyValuePair(new Pair<>("hide_entities_after_death", hideEntitiesAfterDeath_DEFAULT), "boolean");

        configs.addKeyValuePair(new Pair<>("auto_rotate_speed", autoRotateSpeed_DEFAULT), "double");
        configs.addKeyValuePair(new Pair<>("smooth_mouse_weight", smoothWeight_DEFAULT), "double");

        configs.addKeyValuePair(new Pair<>("zoom_smoothness", zoomSmoothness_DEFAULT), "double");

    }

    private static void assignConfigs() {
        hideBackGround = CONFIG.getOrDefault("hide_background", hideBackGround_DEFAULT);
        hideEntitiesAfterDeath = CONFIG.getOrDefault("hide_entities_after_death", hideEntitiesAfterDeath_DEFAULT);

        autoRotateSpeed = CONFIG.getOrDefault("auto_rotate_speed", autoRotateSpeed_DEFAULT);

        smoothWeight = CONFIG.getOrDefault("smooth_mouse_weight", smoothWeight_DEFAULT);

        zoomSmoothness = CONFIG.getOrDefault("zoom_smoothness", zoomSmoothness_DEFAULT);

        // Reports how many entries were registered with the provider.
        System.out.println("All " + configs.getConfigsList().size() + " have been set properly" );
    }
}
