/*
 * Registers the mod's configs when the mod is constructed, and holds static FOV, scroll and
 * pending-removal state shared across the mod.
 */
package mileza.watchmedead.setup;

import mileza.watchmedead.config.ModConfigs;

import java.util.HashSet;
import java.util.Set;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod(ModSetup.MODID)
public final class ModSetup {
    public static final String MODID = "watchmedead";

    public static double targetFov = -1;
    public static double renderFov = -1;
    public static double accumulatedScroll = 0.0;
    public static final Set<Integer> pendingRemovals = new HashSet<>();

    /**
     * Clears only pendingRemovals; the FOV and scroll fields keep their values.
     */
    public static void reset(){
        pendingRemovals.clear();
    }

    /**
     * The loader calls this constructor, which registers configs.
     */
    public ModSetup(IEventBus modEventBus) {
        ModConfigs.registerConfigs();
    }

}
