/*
 * Lists the class files under brinerix/bax/ in the mod's folder or jar, loads each one without
 * initializing it, and keeps only those annotated with BaxModule. Each kept class is created
 * through its no-argument constructor, appended to the module list and registered on the event
 * bus, in sorted class-name order. Each call to createModules creates and registers new instances.
 */
package brinerix.bax.module;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;

import brinerix.bax.Bax;
import brinerix.bax.event.EventBus;

/**
 * Finds every @BaxModule class of the mod, creates one instance of each and registers it on the
 * event bus.
 */
public final class ModuleManager {
    private static final String ROOT = "brinerix/bax/";
    private static final List<Object> modules = new ArrayList<>();

    private ModuleManager() {}

    public static List<Object> getModules() {
        return Collections.unmodifiableList(modules);
    }

    public static void createModules() {
        for (String className : findClassNames()) {
            try {
                // Passing false for initialize defers static initializers until the annotation
                // check has passed.
                Class<?> type = Class.forName(className, false, ModuleManager.class.getClassLoader());
                BaxModule info = type.getAnnotation(BaxModule.class);
                if (info == null) continue;
                Object module = type.getDeclaredConstructor().newInstance();
                modules.add(module);
                EventBus.register(module);
                Bax.LOGGER.info("Created module {}", info.value());
            } catch (ReflectiveOperationException | LinkageError e) {
                Bax.LOGGER.error("Failed to create module {}", className, e);
            }
        }
    }

    /** The mod's class names, sorted, read from the folder or jar that holds this class. */
    private static List<String> findClassNames() {
        try {
            // The code source is either a directory of classes or a jar file; both cases are
            // handled.
            Path location = Path.of(ModuleManager.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(location)) return classNamesUnder(location);
            // Opening the jar as a zip file system lets the same directory walk serve both cases;
            // the file system is closed after listing.
            try (FileSystem jar = FileSystems.newFileSystem(location)) {
                return classNamesUnder(jar.getPath("/"));
            }
        } catch (IOException | URISyntaxException e) {
            Bax.LOGGER.error("Failed to list the mod's classes", e);
            return List.of();
        }
    }

    private static List<String> classNamesUnder(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root.resolve(ROOT))) {
            // Backslashes become slashes for Windows paths, and names containing $ (nested
            // classes) are dropped; for example, brinerix/bax/hud/HudElement.class becomes
            // brinerix.bax.hud.HudElement.
            return files.map(p -> root.relativize(p).toString().replace('\\', '/'))
                    .filter(name -> name.endsWith(".class") && !name.contains("$"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.'))
                    .sorted()
                    .toList();
        }
    }
}
