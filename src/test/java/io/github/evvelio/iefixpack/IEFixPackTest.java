/*
 * Starts IEFixPack against a temporary game folder whose mod list holds Immersive Engineering
 * 12.4.2-194, then checks three things: the rewritten properties file, the fixes that version
 * turns off, and the packaged metadata. install points the config folder at the temp directory
 * before each test. putBackFixes runs after each test, because FIXES is static and one test's
 * changes would otherwise carry into the next.
 */
package io.github.evvelio.iefixpack;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod as the game does, with Immersive Engineering installed. */
class IEFixPackTest {
    @TempDir
    Path gameDir;

    @BeforeEach
    void install() {
        FMLPaths.loadAbsolutePaths(gameDir);
        // A second add puts over the same key, so the singleton list keeps one Immersive
        // Engineering entry across tests.
        ModList.get().add("immersiveengineering", "12.4.2-194");
    }

    @AfterEach
    void putBackFixes() {
        // Drops the fixes the version test adds, and resets enabled because starting the mod can
        // switch fixes off.
        IEFixPack.FIXES.values().removeIf(fix -> fix.key.startsWith("test"));
        IEFixPack.FIXES.values().forEach(fix -> fix.enabled = true);
    }

    @Test
    void startRewritesConfigKeepingSwitchedOffFix() throws Exception {
        Path file = Files.createDirectories(gameDir.resolve("config")).resolve("ie_fix_pack.properties");
        // Written with spaces around =, while the expected lines have none, so a pass shows the
        // file was rewritten rather than kept.
        Files.writeString(file, "toolboxNoShiftClickLoss = false\n");
        new IEFixPack();

        String config = Files.readString(file);
        for (IEFixPack.Fix fix : IEFixPack.FIXES.values())
            assertTrue(config.contains("# Immersive Engineering #" + fix.issue + ": " + fix.description + "\n"
                    + fix.key + "=" + (fix != IEFixPack.TOOLBOX_NO_SHIFT_CLICK_LOSS)), fix.key);
        assertFalse(IEFixPack.TOOLBOX_NO_SHIFT_CLICK_LOSS.on());
    }

    @Test
    void fixStandsDownWhereImmersiveEngineeringFixesIt() {
        // The test expects this fix off because its third argument equals the installed version,
        // and expects testLater, at the higher 12.5, to stay on.
        IEFixPack.Fix fixed = new IEFixPack.Fix("testFixed", "1", "12.4.2-194", "");
        IEFixPack.Fix later = new IEFixPack.Fix("testLater", "2", "12.5", "");
        IEFixPack.FIXES.put(fixed.key, fixed);
        IEFixPack.FIXES.put(later.key, later);
        new IEFixPack();

        assertFalse(fixed.on());
        assertTrue(later.on());
    }

    @Test
    void metadataNamesModAndEveryMixin() throws Exception {
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/neoforge.mods.toml").readAllBytes());
        assertTrue(modsToml.contains("modId = \"" + IEFixPack.MOD_ID + "\""));
        assertTrue(modsToml.contains("config = \"ie_fix_pack.mixins.json\""));

        String mixins = new String(getClass().getResourceAsStream("/ie_fix_pack.mixins.json").readAllBytes());
        // Quoted, so only an exact JSON string entry matches.
        for (String mixin : List.of("IEContainerMenuMixin", "ModWorkbenchContainerMixin", "ConcreteFluidMixin"))
            assertTrue(mixins.contains("\"" + mixin + "\""), mixin);
    }
}
