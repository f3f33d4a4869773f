/// Stand-in for NeoForge's loader: the system class loader that applies the mods' mixins.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinHost extends ClassLoader {
    private static final Pattern TRANSFORMED = Pattern.compile("(net\\.minecraft|net\\.neoforged\\.neoforge|dev\\.ftb|velvelin)\\.");
    private static IMixinTransformer transformer;
    private static IConsumer<Phase> phaseConsumer;
    private static boolean started;

    public MixinHost(ClassLoader parent) {
        super(parent);
    }

    public static void main(String[] args) throws Exception {
        Class.forName(args[0], true, getSystemClassLoader()).getConstructor().newInstance();
    }

    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        // Only classes under these package prefixes are transformed, and any other class comes
        // unchanged from the parent, while NeoForge's loader offers every game and mod class to
        // Mixin.
        if (!TRANSFORMED.matcher(name).lookingAt()) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = transformer().transformClassBytes(name, name, bytes(name.replace('.', '/') + ".class"));
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            return loaded;
        }
    }

    private static synchronized IMixinTransformer transformer() throws ClassNotFoundException {
        if (!started) {
            started = true;
            MixinBootstrap.init();
            // Finds mixin configs with a regex for double-quoted config values anywhere in
            // neoforge.mods.toml, whereas NeoForge parses the TOML and reads the config of each
            // mixins entry.
            Pattern.compile("config=\"([^\"]+)\"").matcher(new String(bytes("META-INF/neoforge.mods.toml")))
                    .results().map(match -> match.group(1)).forEach(Mixins::addConfiguration);
            phaseConsumer.accept(Phase.DEFAULT);
        }
        return transformer;
    }

    private static byte[] bytes(String path) throws ClassNotFoundException {
        try (InputStream in = MixinHost.class.getClassLoader().getResourceAsStream(path)) {
            if (in == null) {
                throw new ClassNotFoundException(path);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(path, e);
        }
    }

    public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        public String getName() { return "MixinHost"; }

        public boolean isValid() { return true; }

        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory factory) {
                transformer = factory.createTransformer();
            }
        }

        public void wire(Phase phase, IConsumer<Phase> consumer) { phaseConsumer = consumer; }

        public IClassProvider getClassProvider() { return null; }

        public IClassBytecodeProvider getBytecodeProvider() { return this; }

        public ITransformerProvider getTransformerProvider() { return null; }

        public IClassTracker getClassTracker() { return null; }

        public IMixinAuditTrail getAuditTrail() { return null; }

        public Collection<String> getPlatformAgents() { return List.of(); }

        public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

        public InputStream getResourceAsStream(String name) { return MixinHost.class.getClassLoader().getResourceAsStream(name); }

        public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }

        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
            ClassNode node = new ClassNode();
            // Ignores runTransformers and always reads the raw class file, though Mixin's bytecode
            // provider contract lets callers ask for the transformed class.
            new ClassReader(bytes(name.replace('.', '/') + ".class")).accept(node, readerFlags);
            return node;
        }

        public IPropertyKey resolveKey(String name) { return new IPropertyKey() { }; }

        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) { return (T) properties.get(key); }

        public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }

        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }

        public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
    }
}
