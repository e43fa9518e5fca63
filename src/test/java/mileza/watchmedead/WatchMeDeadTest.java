/*
 * Runs the mod against the stub game. Each test starts with a dead player on the death screen, set
 * up through the shared Minecraft singleton, then feeds input and frames. It then checks the
 * static state in ModConfigs and ModSetup or the fields of the stubs. Those statics and the
 * singleton outlive a test, so dead() resets the values the tests change before each one, and
 * removeConfig() deletes the config file after each one.
 */
package mileza.watchmedead;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import mileza.watchmedead.config.ModConfigs;
import mileza.watchmedead.setup.ModSetup;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.DeathScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.neoforged.bus.api.BusBuilder;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class WatchMeDeadTest {
    private final Path file = Path.of("config", "watchmedeadconfig.properties");
    /**
     * getInstance() returns one shared object, so its screen, player, level, window keys and
     * options carry over from test to test unless dead() resets them.
     */
    private final Minecraft mc = Minecraft.getInstance();
    /**
     * JUnit builds a new test instance for each test method, so every test gets its own renderer
     * and a death screen whose two buttons start visible.
     */
    private final GameRenderer renderer = new GameRenderer();
    private final DeathScreen deathScreen = new DeathScreen();

    // Le joueur est mort, l'écran de mort ouvert ; FOV 70 et sensibilité 0.5 (facteur de souris 1) dans les options
    @BeforeEach
    void dead() {
        ModConfigs.hideBackGround = true;
        ModConfigs.hideEntitiesAfterDeath = false;
        ModConfigs.autoRotateSpeed = 1.0;
        ModConfigs.smoothWeight = 0.25;
        ModConfigs.zoomSmoothness = 0.3;
        // -1 is the unzoomed state that leavingTheDeathScreenResetsTheZoom expects once the screen
        // closes, so every test starts unzoomed.
        ModSetup.targetFov = ModSetup.renderFov = -1;
        ModSetup.accumulatedScroll = 0;
        ModSetup.reset();
        // A fresh level holding entities 1 and 2, the starting set the removal tests compare
        // against.
        mc.level = new ClientLevel();
        mc.level.entityIds.addAll(Set.of(1, 2));
        mc.player = new LocalPlayer();
        mc.player.alive = false;
        mc.screen = deathScreen;
        // Cleared because several tests press Left Alt on the shared window and never release it.
        mc.getWindow().keysDown.clear();
        // The cursor starts at 0,0 so that the move in turnWithTheMouse is a delta of exactly (10,
        // 5). scrolled is zeroed so the wheel assertions count only this test's scrolling.
        mc.mouseHandler.x = mc.mouseHandler.y = mc.mouseHandler.scrolled = 0;
        // invertedYTurnsTheOtherWay turns this on in the shared options.
        mc.options.invertMouseY().set(false);
    }

    @AfterEach
    void removeConfig() throws IOException {
        // The file is deleted first because deleteIfExists fails on a folder that is not empty.
        Files.deleteIfExists(file);
        Files.deleteIfExists(file.getParent());
    }

    private void start(String content) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, content);
        // Building ModSetup is the step that loads the file into the static ModConfigs fields that
        // the tests read.
        new ModSetup(BusBuilder.builder().build());
    }

    @Test
    void writesTheDefaultsWhenTheFileIsAbsent() throws IOException {
        // Called by hand so the file is absent when ModSetup starts and has to be written.
        removeConfig();
        new ModSetup(BusBuilder.builder().build());
        // containsAll ignores line order and any other lines, so only the five key=value pairs are
        // checked.
        assertTrue(Files.readAllLines(file).containsAll(List.of("hide_background=true", "hide_entities_after_death=false",
                "auto_rotate_speed=1.0", "smooth_mouse_weight=0.25", "zoom_smoothness=0.3")));
    }

    @Test
    void readsEachValueOfTheFileAndTheDefaultOfAnUnreadableOne() throws IOException {
        start("hide_background=false\nhide_entities_after_death=true\nauto_rotate_speed=2.5\nsmooth_mouse_weight=0.5\nzoom_smoothness=0.6\n");
        assertFalse(ModConfigs.hideBackGround);
        assertTrue(ModConfigs.hideEntitiesAfterDeath);
        assertEquals(2.5, ModConfigs.autoRotateSpeed);
        assertEquals(0.5, ModConfigs.smoothWeight);
        assertEquals(0.6, ModConfigs.zoomSmoothness);
        // The first load left false and 2.5. Expecting true and 1.0 here shows that unreadable
        // values fall back to the defaults instead of keeping the earlier values.
        start("hide_background=maybe\nauto_rotate_speed=fast\n");
        assertTrue(ModConfigs.hideBackGround);
        assertEquals(1.0, ModConfigs.autoRotateSpeed);
    }

    private void frame() {
        // The lambda is the DeltaTracker, so each call advances the game by one tick.
        renderer.update(() -> 1f, true);
    }

    private boolean backgroundDrawn() {
        // A new object on each call, so the flag reflects only this call.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        deathScreen.extractBackground(graphics, 0, 0, 1f);
        return graphics.backgroundDrawn;
    }

    // Alt tenu, puis la souris bouge de (10, 5) : vitesse 10 * zoom 0.7 * inertie 0.25
    private void turnWithTheMouse() {
        mc.getWindow().keysDown.add(GLFW.GLFW_KEY_LEFT_ALT);
        frame();
        mc.mouseHandler.x = 10;
        mc.mouseHandler.y = 5;
        frame();
    }

    @Test
    void hidesTheBackgroundUnlessTheConfigSaysNot() {
        assertFalse(backgroundDrawn());
        ModConfigs.hideBackGround = false;
        assertTrue(backgroundDrawn());
    }

    @Test
    void hidesTheButtonsWhileLeftAltIsHeld() {
        AbstractWidget button = (AbstractWidget) deathScreen.renderables.get(1);
        mc.getWindow().keysDown.add(GLFW.GLFW_KEY_LEFT_ALT);
        // Called only for its side effect: button visibility is checked after the background pass,
        // and the result is ignored.
        backgroundDrawn();
        assertFalse(button.visible);
        mc.getWindow().keysDown.clear();
        backgroundDrawn();
        assertTrue(button.visible);
    }

    @Test
    void theWheelZoomsTheCameraSmoothlyButIsLeftToTheGameWhileAlive() {
        // Window handle 1L is the value the stub Window.handle() returns.
        mc.mouseHandler.onScroll(1L, 0, 2);
        assertEquals(0, mc.mouseHandler.scrolled);
        frame();
        // cible 70 - 2 * 5.5 * 0.7, affiché 70 + (62.3 - 70) * 0.3
        assertEquals(62.3, ModSetup.targetFov, 1e-9);
        // The stub camera returns the 70 from options, so 67.69 is the mod's eased value. The
        // float comparison needs the tolerance.
        assertEquals(67.69f, new Camera().calculateFov(1f), 1e-4);
        mc.player.alive = true;
        mc.mouseHandler.onScroll(1L, 0, 2);
        assertEquals(2, mc.mouseHandler.scrolled);
        // Once the player is alive the 2 goes to the game, and nothing is kept for zooming.
        assertEquals(0, ModSetup.accumulatedScroll);
    }

    @Test
    void theTargetFovStaysWithinItsBounds() {
        // 70 - 1000 * 5.5 * 0.7 lies far below 0.1, so the target stops at the lower bound. -1000
        // overshoots 110 in the same way.
        mc.mouseHandler.onScroll(1L, 0, 1000);
        frame();
        assertEquals(0.1, ModSetup.targetFov);
        mc.mouseHandler.onScroll(1L, 0, -1000);
        frame();
        assertEquals(110, ModSetup.targetFov);
    }

    @Test
    void leftAltAndTheMouseTurnTheView() {
        turnWithTheMouse();
        // 10 * 0.7 * 0.25 = 1.75 and 5 * 0.7 * 0.25 = 0.875. The first Alt frame must therefore
        // have added no turn.
        assertEquals(1.75f, mc.player.yRot, 1e-5);
        assertEquals(0.875f, mc.player.xRot, 1e-5);
        // la souris s'arrête, la vitesse freinée (1.75 * 0.65) continue de tourner
        frame();
        // 2.603125 = 1.75 + 1.75 * 0.65 * 0.75.
        assertEquals(2.603125f, mc.player.yRot, 1e-5);
    }

    @Test
    void invertedYTurnsTheOtherWay() {
        mc.options.invertMouseY().set(true);
        turnWithTheMouse();
        assertEquals(-0.875f, mc.player.xRot, 1e-5);
    }

    @Test
    void theViewTurnsByItselfWithoutAltUnlessTheSpeedIsZero() {
        frame();
        // One tick at auto_rotate_speed 1.0 gives 0.7, the same 0.7 factor used in
        // turnWithTheMouse.
        assertEquals(0.7f, mc.player.yRot, 1e-5);
        ModConfigs.autoRotateSpeed = 0;
        frame();
        assertEquals(0.7f, mc.player.yRot, 1e-5);
    }

    @Test
    void leavingTheDeathScreenResetsTheZoom() {
        frame();
        mc.mouseHandler.onScroll(1L, 0, 2);
        mc.screen = null;
        // The scroll of 2 is still pending when the screen closes, yet accumulatedScroll must
        // return to 0 along with both FOV values.
        frame();
        assertEquals(-1, ModSetup.targetFov);
        assertEquals(-1, ModSetup.renderFov);
        assertEquals(0, ModSetup.accumulatedScroll);
    }

    @Test
    void removedEntitiesStayUntilTheFirstTickAfterRespawn() {
        new ClientPacketListener().handleRemoveEntities(new ClientboundRemoveEntitiesPacket(List.of(1)));
        mc.player.tick();
        // The stub listener removes entities at once and the stub tick() is empty, so keeping
        // entity 1 here and dropping it after respawn are both the mod's doing.
        assertEquals(Set.of(1, 2), mc.level.entityIds);
        mc.player.alive = true;
        mc.screen = null;
        mc.player.tick();
        assertEquals(Set.of(2), mc.level.entityIds);
        assertTrue(ModSetup.pendingRemovals.isEmpty());
    }

    @Test
    void hideEntitiesAfterDeathRemovesThemAtOnce() {
        ModConfigs.hideEntitiesAfterDeath = true;
        new ClientPacketListener().handleRemoveEntities(new ClientboundRemoveEntitiesPacket(List.of(1)));
        // Entity 1 is removed at once even though the player is still dead.
        assertEquals(Set.of(2), mc.level.entityIds);
    }
}
