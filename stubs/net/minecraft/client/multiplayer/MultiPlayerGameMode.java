// Stand-in for Minecraft's client game mode: the actions it would send to the server are kept in
// order in sent. Using an entity fires Fabric's UseEntityCallback first, as Fabric does.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;

public class MultiPlayerGameMode {
    public final List<String> sent = new ArrayList<>();

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType type, Player player) {
        sent.add("click container " + containerId + " slot " + slotId + " button " + button + " " + type);
    }

    public InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        sent.add("use " + hand + " on block at " + hit.getLocation());
        return InteractionResult.SUCCESS;
    }

    public InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        InteractionResult result = UseEntityCallback.EVENT.invoker()
                .interact(player, Minecraft.getInstance().level, hand, target, new EntityHitResult(target));
        if (result != InteractionResult.PASS) return result;
        sent.add("interact " + hand + " with entity " + target.getId());
        // Always SUCCESS once the callback passes, unlike Minecraft, whose result depends on the
        // target entity and the held item.
        return InteractionResult.SUCCESS;
    }
}
