// Stand-in for NeoForge's loader: starts a mod as the game does.
package net.neoforged.fml.loading;

import java.nio.file.Path;

import net.neoforged.fml.ModList;

public class FMLLoader {
    /** Arguments: the mod's class, then the installed mods as id=version. */
    public static void main(String[] args) throws Exception {
        FMLPaths.loadAbsolutePaths(Path.of("").toAbsolutePath());
        for (int i = 1; i < args.length; i++) {
            String[] mod = args[i].split("=", 2);
            ModList.get().add(mod[0], mod[1]);
        }
        Class.forName(args[0]).getConstructor().newInstance();
    }
}
