// Stand-in du chargeur de NeoForge (FML) : le service, le class loader et le lanceur qui appliquent les mixins avec Mixin.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class ModLauncher extends ClassLoader {
    private static final Set<String> invalidClasses = new HashSet<>();
    private static IMixinTransformerFactory transformerFactory;
    private static IMixinTransformer transformer;
    private static ModLauncher instance;

    private ModLauncher() {
        super(ModLauncher.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        Class<?> main = Class.forName(args[0], true, boot());
        main.getMethod("main", String[].class).invoke(null, (Object) Arrays.copyOfRange(args, 1, args.length));
    }

    public static synchronized ClassLoader boot() throws Exception {
        if (instance == null) {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            Mixins.addConfiguration(mixinConfig());
            // Sans passer par INIT puis DEFAULT, Mixin n'applique rien
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = transformerFactory.createTransformer();
            instance = new ModLauncher();
        }
        return instance;
    }

    // Comme NeoForge, on lit le nom de la config mixin dans neoforge.mods.toml
    private static String mixinConfig() {
        String toml = new String(classBytes("META-INF/neoforge.mods.toml"), StandardCharsets.UTF_8);
        // Only the first [[mixins]] config is read here, unlike NeoForge, which applies every
        // listed entry.
        int start = toml.indexOf("config=\"", toml.indexOf("[[mixins]]")) + 8;
        return toml.substring(start, toml.indexOf('"', start));
    }

    private static byte[] classBytes(String resource) {
        try (InputStream in = ModLauncher.class.getClassLoader().getResourceAsStream(resource)) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            if (invalidClasses.contains(name)) throw new ClassNotFoundException(name + " is a mixin");
            // Seules les classes compilées ici passent par Mixin ; le JDK, les jars et ce lanceur restent au parent
            String file = name.replace('.', '/') + ".class";
            URL url = getParent().getResource(file);
            if (url == null || !url.getProtocol().equals("file") || name.startsWith("net.neoforged.fml.loading.")) return getParent().loadClass(name);
            byte[] bytes = transformer.transformClassBytes(name, name, classBytes(file));
            return defineClass(name, bytes, 0, bytes.length);
        }
    }

    public static class Service extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IClassTracker, IGlobalPropertyService {
        @Override
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
            super.offer(internal);
        }

        // Le logger par défaut jette tout, erreurs comprises
        @Override
        protected ILogger createLogger(String name) {
            return new LoggerAdapterConsole(name);
        }

        public String getName() { return "WatchMeDead"; }
        public boolean isValid() { return true; }
        public IClassProvider getClassProvider() { return this; }
        public IClassBytecodeProvider getBytecodeProvider() { return this; }
        public ITransformerProvider getTransformerProvider() { return null; }
        public IClassTracker getClassTracker() { return this; }
        public IMixinAuditTrail getAuditTrail() { return null; }
        public Collection<String> getPlatformAgents() { return List.of(); }
        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        public InputStream getResourceAsStream(String name) { return ModLauncher.class.getClassLoader().getResourceAsStream(name); }

        public URL[] getClassPath() { return new URL[0]; }
        public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, instance); }
        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return findClass(name, initialize); }

        public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
            byte[] bytes = classBytes(name.replace('.', '/') + ".class");
            if (bytes == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, readerFlags);
            return node;
        }

        public void registerInvalidClass(String name) { invalidClasses.add(name); }
        public boolean isClassLoaded(String name) { return instance != null && instance.findLoadedClass(name) != null; }
        public String getClassRestrictions(String name) { return ""; }

        private record Key(String name) implements IPropertyKey {}
        private final Map<IPropertyKey, Object> properties = new HashMap<>();
        public IPropertyKey resolveKey(String name) { return new Key(name); }
        public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
        public String getPropertyString(IPropertyKey key, String defaultValue) { return Objects.toString(properties.getOrDefault(key, defaultValue), null); }
    }
}
