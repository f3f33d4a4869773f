/*
 * Mod entry point under `MODID`; its constructor only logs the feature and the per-slot cap, and
 * the logger is shared for other use.
 */
package velvelin.uneartherbooster;

import com.mojang.logging.LogUtils;

import net.neoforged.fml.common.Mod;

import org.slf4j.Logger;

@Mod(UneartherBoosterMod.MODID)
public class UneartherBoosterMod {

    public static final String MODID = "uneartherbooster";
    public static final Logger LOGGER = LogUtils.getLogger();

    public UneartherBoosterMod() {
        LOGGER.info("Unearther Booster: Fortune on brushes multiplies Unearther core output (cap {} per slot)", FortuneOutput.MAX_PER_SLOT);
    }
}
