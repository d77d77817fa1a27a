/*
 * Builds a fixed set of Immersive Engineering bug fixes when the class is initialised, each with
 * an on/off switch that mixins check through on(). The constructor first loads the switches from a
 * properties file in the config directory and rewrites that file. It then marks every fix whose
 * upstream-fixed version is at or below the installed Immersive Engineering version, so on()
 * returns false for it whatever the config says.
 */
package io.github.evvelio.iefixpack;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLPaths;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(IEFixPack.MOD_ID)
public class IEFixPack {
    public static final String MOD_ID = "ie_fix_pack";
    public static final Logger LOGGER = LoggerFactory.getLogger("Immersive Engineering: Fix Pack");

    /** All fixes, by config key. */
    public static final Map<String, Fix> FIXES = new LinkedHashMap<>();

    /**
     * FIXES must stay declared above these fields: static initialisers run in textual order, and
     * fix() would otherwise put into a null map.
     */
    public static final Fix WORKBENCH_NO_QUICK_MOVE_DUPE = fix("workbenchNoQuickMoveDupe",
            "6393", null,
            "Shift-clicking a stack into the Engineer's Workbench no longer drops a copy of what didn't fit on the ground.");
    public static final Fix TOOLBOX_NO_SHIFT_CLICK_LOSS = fix("toolboxNoShiftClickLoss",
            "6177", null,
            "Shift-clicking items onto a stack in a toolbox held in your hand no longer loses or duplicates them.");
    public static final Fix CONCRETE_SOURCES_SET = fix("concreteSourcesSet",
            "6201", null,
            "Liquid concrete sources next to each other set like any other concrete instead of staying liquid forever.");

    /** A known Immersive Engineering bug this mod carries a fix for. */
    public static final class Fix {
        public final String key;
        public final String issue;
        public final String description;
        /**
         * The upstream version that fixes the bug itself, or null while the bug still exists
         * upstream. From then on this fix stands down.
         */
        public final String fixedUpstreamIn;
        /** Off means the original behaviour. */
        public volatile boolean enabled = true;
        /**
         * Set only by the constructor after the version check; volatile, like enabled, so threads
         * that later call on() see the value.
         */
        volatile boolean fixedUpstream;

        Fix(String key, String issue, String fixedUpstreamIn, String description) {
            this.key = key;
            this.issue = issue;
            this.fixedUpstreamIn = fixedUpstreamIn;
            this.description = description;
        }

        /** On for real: enabled in the config and still not fixed by IE itself. Mixins ask this. */
        public boolean on() {
            // A fix enabled in the config still reports false once the installed Immersive
            // Engineering version is known to fix the bug.
            return enabled && !fixedUpstream;
        }
    }

    /** Off by default. */
    private static Fix experimental(Fix fix) {
        // The default must be set before loadConfig runs, so that a missing key keeps the fix off
        // and is written back as false.
        fix.enabled = false;
        return fix;
    }

    private static Fix fix(String key, String issue, String fixedUpstreamIn, String description) {
        Fix fix = new Fix(key, issue, fixedUpstreamIn, description);
        // The map's insertion order, which is the order of the field declarations, is the order of
        // entries in the rewritten config file.
        FIXES.put(key, fix);
        return fix;
    }

    public IEFixPack() {
        loadConfig(FMLPaths.CONFIGDIR.get());

        // The version is null when Immersive Engineering is not loaded, and then no fix is marked
        // as fixed upstream.
        ArtifactVersion ie = ModList.get().getModContainerById("immersiveengineering")
                .map(c -> c.getModInfo().getVersion())
                .orElse(null);
        for (Fix fix : FIXES.values()) {
            // Maven version comparison treats numeric parts as numbers, so 10 sorts after 9 rather
            // than before it.
            if (ie != null && fix.fixedUpstreamIn != null &&
                    ie.compareTo(new DefaultArtifactVersion(fix.fixedUpstreamIn)) >= 0) {
                fix.fixedUpstream = true;
                LOGGER.info("Immersive Engineering {} fixes #{} itself; {} is off", ie, fix.issue, fix.key);
            }
        }
    }

    /**
     * Rewritten on every start, comments included, so it lists every fix with its current value.
     */
    static void loadConfig(Path configDir) {
        Path file = configDir.resolve(MOD_ID + ".properties");
        Properties props = new Properties();
        // With no file, every fix keeps its default and the file is created below.
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                props.load(reader);
            } catch (IOException e) {
                // A failed read does not stop the rewrite, so the file is replaced with values
                // built from whatever was read plus the defaults.
                LOGGER.warn("Could not read {}, using defaults", file, e);
            }
        }

        StringBuilder out = new StringBuilder(
                "# Immersive Engineering: Fix Pack. true = fixed, false = the original behaviour.\n" +
                "# Fixes switch themselves off on Immersive Engineering versions that fix the bug.\n");
        for (Fix fix : FIXES.values()) {
            String value = props.getProperty(fix.key);
            // parseBoolean accepts only true in any case, so a value such as yes turns the fix off
            // and is written back as false.
            if (value != null)
                fix.enabled = Boolean.parseBoolean(value.trim());
            out.append('\n')
                    .append("# Immersive Engineering #").append(fix.issue).append(": ").append(fix.description).append('\n')
                    .append(fix.key).append('=').append(fix.enabled).append('\n');
        }
        try {
            Files.createDirectories(configDir);
            try (Writer writer = Files.newBufferedWriter(file)) {
                writer.write(out.toString());
            }
        } catch (IOException e) {
            // A failed write is not fatal, and the values already loaded still apply for this run.
            LOGGER.warn("Could not write {}", file, e);
        }
    }
}
