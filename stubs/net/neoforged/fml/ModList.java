// Stand-in for NeoForge's ModList.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.neoforgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /**
     * NeoForge's ModList has no add; its loader fills the list.
     */
    public void add(String id, String version) {
        IModInfo info = () -> new DefaultArtifactVersion(version);
        mods.put(id, new ModContainer() {
            public IModInfo getModInfo() {
                return info;
            }
        });
    }

    public Optional<ModContainer> getModContainerById(String id) {
        return Optional.ofNullable(mods.get(id));
    }
}
