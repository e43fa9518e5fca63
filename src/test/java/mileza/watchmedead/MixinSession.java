package mileza.watchmedead;

import net.neoforged.fml.loading.ModLauncher;

import org.junit.platform.launcher.LauncherSession;
import org.junit.platform.launcher.LauncherSessionListener;

// Les tests sont chargés par le lanceur, qui applique les mixins
public class MixinSession implements LauncherSessionListener {
    @Override
    public void launcherSessionOpened(LauncherSession session) {
        try {
            Thread.currentThread().setContextClassLoader(ModLauncher.boot());
        } catch (Exception e) {
            // boot() declares checked exceptions, which this listener method cannot throw, so they
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
