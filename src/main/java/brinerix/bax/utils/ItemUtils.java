package brinerix.bax.utils;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemLore;

public final class ItemUtils {
    private ItemUtils() {}

    /** The Skyblock item id from the stack's custom data, or "" when it has none. */
    public static String getSkyblockId(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? "" : data.copyTag().getStringOr("id", "");
    }

    /** The lore lines without colour codes. */
    public static List<String> getLoreStrings(ItemStack stack) {
        ItemLore lore = stack.get(DataComponents.LORE);
        if (lore == null) return List.of();
        return lore.lines().stream().map(line -> StringUtils.noColorCodes(line.getString())).toList();
    }
}
