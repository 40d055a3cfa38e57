/*
 * Drives a click sequence through container screens by advancing a static phase machine once per
 * client tick. Each tick, onTick first matches the phase to the open screen's color-stripped
 * title. Then, unless a click is pending, it runs one phase handler, which waits out a jittered
 * per-phase delay and a slot-settle window before clicking a slot matched by a configured name.
 * Every enterPhase call resets the timers and the pending-click flag, so each step starts fresh.
 * After the confirm click closes the screen, the remembered block is used again to reopen the box,
 * and the loop repeats until stop() runs or the first or second shard is not found.
 */
package brinerix.bax.features.mining.shards;

import java.util.List;

import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.ScreenKeyboardEvents;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import brinerix.bax.BaxClient;
import brinerix.bax.event.HandleEvent;
import brinerix.bax.event.types.BaxTickEvent;
import brinerix.bax.event.types.HudRenderEvent;
import brinerix.bax.module.BaxModule;
import brinerix.bax.utils.AuthUtils;
import brinerix.bax.utils.InventoryUtils;
import brinerix.bax.utils.ItemUtils;
import brinerix.bax.utils.McClient;
import brinerix.bax.utils.StringUtils;
import brinerix.schimgui.ImGuiRenderer;

/**
 * Automates the shard fusion flow:
 * Fusion Box (first shard) → Shard Fusion (second shard) →
 * Shard Fusion (outcome) → Confirm Fusion → reopen the Fusion Box.
 */
@BaxModule("Shard Fusion Automation")
public class ShardFusionAutomation {

    // ── States ────────────────────────────────────────────────────────────────
    public enum Phase {
        IDLE,
        WAIT_FUSION_BOX,
        IN_FUSION_BOX,
        IN_SHARD_FUSION_SHARD2,  // first shard picked, waiting to click the second shard
        WAIT_OUTCOME,
        IN_SHARD_FUSION_OUTCOME, // outcome clicked, waiting for the confirm screen
        WAIT_CONFIRM,
        IN_CONFIRM,
        WAIT_CLOSE,  // screen transitioning after Fusion click — no re-dispatch
        NEED_REOPEN
    }

    /**
     * Current step, written by enterPhase and stop, and also directly by tickWaitOutcome, which
     * skips the timer reset.
     */
    private static Phase phase = Phase.IDLE;
    /**
     * Gates onTick and the stop-key handler; only start sets it true.
     */
    private static boolean  running = false;

    /**
     * Block under the crosshair when start ran; tickReopen uses it to reopen the box, and a target
     * from an earlier start is kept if the player was not aimed at a block.
     */
    private static BlockHitResult fusionBlockTarget;
    /**
     * True once a click has been sent and the next screen is awaited; onTick dispatches nothing
     * while it is set, and only enterPhase or stop clears it.
     */
    private static boolean clickScheduled = false;
    /**
     * Time a non-empty container slot was first seen in the current phase; zero means not yet
     * seen.
     */
    private static long    slotsLoadedAt  = 0;
    private static final long SLOT_SETTLE_MS = 600;
    /**
     * Time of the last enterPhase, compared against stateDelayMs by delayElapsed.
     */
    private static long    stateEnteredMs = 0;
    private static int     stateDelayMs   = 0;

    private final ShardFusionOverlay overlay =
        new ShardFusionOverlay(this);

    // ── Accessors ─────────────────────────────────────────────────────────────

    public static Phase    getPhase()     { return phase; }
    public static boolean  isRunning()    { return running; }

    /**
     * Returns an empty string when no container screen is open, which reconcilePhase treats as the
     * screen having closed.
     */
    public static String getCurrentScreenTitle() {
        if (McClient.screen() instanceof AbstractContainerScreen<?> scr) {
            return StringUtils.noColorCodes(scr.getTitle().getString()).trim();
        }
        return "";
    }

    // ── Constructor / keybind registration ───────────────────────────────────

    public ShardFusionAutomation() {
        // Attaches a key listener to each container screen as it initialises, so the stop key
        // still works while a GUI has focus.
        ScreenEvents.AFTER_INIT.register((mc, screen, w, h) -> {
            if (!(screen instanceof AbstractContainerScreen)) return;
            ScreenKeyboardEvents.allowKeyPress(screen).register((s, event) -> {
                // Returning true passes the key on unchanged; the key is only consumed while
                // running and when it equals the configured key.
                if (!running || !AuthUtils.isAllowed()) return true;
                ShardFusionConfig cfg = ShardFusionConfig.get();
                // -1 is the config default and means no stop key is bound.
                if (cfg == null || cfg.stopKeybind == -1) return true;
                if (event.key() == cfg.stopKeybind) {
                    stop();
                    return false; // swallow the stop key press
                }
                return true;
            });
        });
    }

    // ── Start / Stop ──────────────────────────────────────────────────────────

    public void start() {
        if (!AuthUtils.isAllowed()) return;
        if (!ShardFusionConfig.isConfigured()) return;

        HitResult hr = McClient.hitResult();
        if (hr instanceof BlockHitResult bhr) fusionBlockTarget = bhr;

        running = true;
        String title = getCurrentScreenTitle();
        // If the box is already open, the wait is skipped and the next tick can pick the first
        // shard.
        enterPhase(title.equals("Fusion Box") ? Phase.IN_FUSION_BOX : Phase.WAIT_FUSION_BOX);
    }

    public static void stop() {
        running = false;
        phase   = Phase.IDLE;
        clickScheduled = false;
        stateEnteredMs = 0;
        stateDelayMs   = 0;
    }

    // ── Tick ──────────────────────────────────────────────────────────────────

    @HandleEvent
    public void onTick(BaxTickEvent event) {
        if (!AuthUtils.isAllowed()) return;
        if (!running) return;

        String title = getCurrentScreenTitle();
        // Runs before the pending-click check so that a new title can clear clickScheduled through
        // enterPhase.
        reconcilePhase(title);

        if (clickScheduled) return;

        switch (phase) {
            case IN_FUSION_BOX         -> tickFusionBox();
            case IN_SHARD_FUSION_SHARD2 -> tickClickShard2();
            case WAIT_OUTCOME          -> tickWaitOutcome();
            case IN_CONFIRM            -> tickConfirm();
            case NEED_REOPEN           -> tickReopen();
            default                    -> {}
        }
    }

    /**
     * Titles not listed here, and phases that already match, leave the state alone, so a screen
     * that stays open does not restart the timers every tick.
     */
    private void reconcilePhase(String title) {
        switch (title) {
            case "Fusion Box" -> {
                if (phase != Phase.IN_FUSION_BOX) enterPhase(Phase.IN_FUSION_BOX);
            }
            case "Shard Fusion" -> {
                // Only advance from the phases that come before picking the second shard.
                if (phase == Phase.WAIT_FUSION_BOX
                     || phase == Phase.IN_FUSION_BOX
                     || phase == Phase.WAIT_CONFIRM) {
                    // WAIT_OUTCOME and IN_SHARD_FUSION_OUTCOME are left out, so the title staying
                    // on Shard Fusion after the second-shard click does not rewind the sequence.
                    enterPhase(Phase.IN_SHARD_FUSION_SHARD2);
                }
            }
            case "Confirm Fusion" -> {
                // WAIT_CLOSE is left out so the confirm screen, still open right after the click,
                // is not clicked again.
                if (phase != Phase.IN_CONFIRM && phase != Phase.WAIT_CLOSE) {
                    enterPhase(Phase.IN_CONFIRM);
                }
            }
            case "" -> {
                // An empty title only triggers reopening after the confirm click; in any other
                // phase a closed screen is ignored.
                if (phase == Phase.WAIT_CLOSE) enterPhase(Phase.NEED_REOPEN);
            }
        }
    }

    /**
     * Each transition samples a new random delay, forgets when the slots were first seen, and
     * clears any pending click.
     */
    private static void enterPhase(Phase p) {
        phase          = p;
        stateEnteredMs = System.currentTimeMillis();
        stateDelayMs   = sampleDelay();
        slotsLoadedAt  = 0;
        clickScheduled = false;
    }

    /**
     * For example, entering at 1000 with a delay of 540 returns true from 1540 on.
     */
    private static boolean delayElapsed() {
        return System.currentTimeMillis() - stateEnteredMs >= stateDelayMs;
    }

    // ── Phase handlers ────────────────────────────────────────────────────────

    private void tickFusionBox() {
        if (!delayElapsed()) return;
        if (!(McClient.screen() instanceof AbstractContainerScreen<?> scr)) return;
        AbstractContainerMenu menu = scr.getMenu();
        if (!slotsSettled(menu)) return;

        ShardFusionConfig cfg = ShardFusionConfig.get();
        if (cfg == null) { stop(); return; }

        int slot = findSlotByName(menu, cfg.shard1Name);
        // A missing first shard ends the run instead of waiting, so the loop stops once that shard
        // is used up.
        if (slot == -1) { stop(); return; }

        // Blocks further clicks until the Shard Fusion title arrives and reconcilePhase moves on.
        clickScheduled = true;
        InventoryUtils.clickSlotAt(slot);
    }

    private void tickClickShard2() {
        if (!delayElapsed()) return;
        if (!(McClient.screen() instanceof AbstractContainerScreen<?> scr)) return;
        AbstractContainerMenu menu = scr.getMenu();
        if (!slotsSettled(menu)) return;

        ShardFusionConfig cfg = ShardFusionConfig.get();
        if (cfg == null) { stop(); return; }

        // Slot 10 is passed as the excluded slot, so an item there never matches as the second
        // shard.
        int slot = findSlotByName(menu, cfg.shard2Name, 10);
        if (slot == -1) { stop(); return; }

        InventoryUtils.clickSlotAt(slot);
        // No clickScheduled is needed here, because the phase change stops this handler from
        // running again, and WAIT_OUTCOME waits out a new delay.
        enterPhase(Phase.WAIT_OUTCOME);
    }

    private void tickWaitOutcome() {
        if (!delayElapsed()) return;
        if (!(McClient.screen() instanceof AbstractContainerScreen<?> scr)) return;
        AbstractContainerMenu menu = scr.getMenu();
        if (!slotsSettled(menu)) return;

        ShardFusionConfig cfg = ShardFusionConfig.get();
        if (cfg == null) { stop(); return; }

        int slot = findSlotByName(menu, cfg.outcomeName);
        // Unlike the shard steps, a missing outcome does not stop the run; it is polled again on
        // the next tick.
        if (slot == -1) return;

        // Guard against double-click if screen is still open between ticks
        clickScheduled = true;
        // Set directly rather than through enterPhase so clickScheduled stays true; the next
        // change comes when reconcilePhase sees Confirm Fusion.
        phase = Phase.IN_SHARD_FUSION_OUTCOME;
        InventoryUtils.clickSlotAt(slot);
    }

    private void tickConfirm() {
        if (!delayElapsed()) return;
        if (!(McClient.screen() instanceof AbstractContainerScreen<?> scr)) return;
        AbstractContainerMenu menu = scr.getMenu();
        if (!slotsSettled(menu)) return;

        int slot = findFusionConfirmSlot(menu);
        // When no Fusion button is found yet, the handler tries again on the next tick.
        if (slot == -1) return;

        InventoryUtils.clickSlotAt(slot);
        // Stay in WAIT_CLOSE so the screen transition doesn't re-dispatch.
        // We move to NEED_REOPEN once no container screen is open.
        enterPhase(Phase.WAIT_CLOSE);
    }

    private void tickReopen() {
        if (!delayElapsed()) return;
        // With no remembered block there is nothing to use, so the run ends.
        if (fusionBlockTarget == null) { stop(); return; }
        // If the player or game mode is absent, the use is skipped, but the phase still becomes
        // WAIT_FUSION_BOX, which waits for the box title.
        if (BaxClient.client.player != null && BaxClient.client.gameMode != null) {
            BaxClient.client.gameMode.useItemOn(
                BaxClient.client.player, InteractionHand.MAIN_HAND, fusionBlockTarget);
        }
        enterPhase(Phase.WAIT_FUSION_BOX);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    static int findSlotByName(AbstractContainerMenu menu, String namePart) {
        return findSlotByName(menu, namePart, -1);
    }

    static int findSlotByName(AbstractContainerMenu menu, String namePart, int excludeSlot) {
        // Container slots come before the 36 player-inventory slots in the menu list; for example,
        // 90 slots gives indices 0 to 53. Matching is a case-insensitive substring test on the
        // color-stripped hover name, and the lowest matching index wins; -1 excludes nothing.
        int containerSlots = menu.slots.size() - 36;
        for (int i = 0; i < containerSlots; i++) {
            if (i == excludeSlot) continue;
            ItemStack s = menu.getSlot(i).getItem();
            if (s.isEmpty()) continue;
            String name = StringUtils.noColorCodes(s.getHoverName().getString()).trim();
            if (name.toLowerCase().contains(namePart.toLowerCase())) return i;
        }
        return -1;
    }

    // Returns the first lore line of the stack, or an empty string if it has none
    static String firstLoreLine(ItemStack stack) {
        List<String> lore = ItemUtils.getLoreStrings(stack);
        return lore.isEmpty() ? "" : lore.get(0).trim();
    }

    /**
     * Slot 33 is tried first, then all container slots are scanned; both checks need the exact,
     * case-sensitive name Fusion, unlike the substring match used for shards.
     */
    static int findFusionConfirmSlot(AbstractContainerMenu menu) {
        ItemStack s = menu.getSlot(33).getItem();
        if (!s.isEmpty()) {
            String name = StringUtils.noColorCodes(s.getHoverName().getString()).trim();
            if (name.equals("Fusion")) return 33;
        }
        int containerSlots = menu.slots.size() - 36;
        for (int i = 0; i < containerSlots; i++) {
            ItemStack fs = menu.getSlot(i).getItem();
            if (fs.isEmpty()) continue;
            String name = StringUtils.noColorCodes(fs.getHoverName().getString()).trim();
            if (name.equals("Fusion")) return i;
        }
        return -1;
    }

    /**
     * Settled means a container slot has held an item for at least SLOT_SETTLE_MS. For example,
     * items first seen at 2000 give true from 2600 on, and an empty container resets the timer.
     */
    private boolean slotsSettled(AbstractContainerMenu menu) {
        int containerSlots = menu.slots.size() - 36;
        boolean anyFilled = false;
        for (int i = 0; i < containerSlots; i++) {
            if (!menu.getSlot(i).getItem().isEmpty()) { anyFilled = true; break; }
        }
        if (!anyFilled) { slotsLoadedAt = 0; return false; }
        if (slotsLoadedAt == 0) slotsLoadedAt = System.currentTimeMillis();
        return System.currentTimeMillis() - slotsLoadedAt >= SLOT_SETTLE_MS;
    }

    private static int sampleDelay() {
        ShardFusionConfig cfg = ShardFusionConfig.get();
        // The configured delay has a floor of 15 ms, and 200 ms is used when no config is loaded.
        int base = cfg != null ? Math.max(15, cfg.actionDelayMs) : 200;
        // Scales by a factor in [0.9, 1.1), so a base of 500 gives a value from 450 up to just
        // under 550.
        return (int)(base * (0.9 + Math.random() * 0.2));
    }

    // ── HUD render ────────────────────────────────────────────────────────────

    @HandleEvent
    public void onHudRender(HudRenderEvent event) {
        if (!AuthUtils.isAllowed()) return;
        String title = getCurrentScreenTitle();
        // Show overlay on any fusion screen even when not running
        boolean fusionScreenOpen = title.equals("Fusion Box")
            || title.equals("Shard Fusion")
            || title.equals("Confirm Fusion");
        // The overlay shows on the three fusion titles even when idle, and on any screen while
        // running.
        if (!fusionScreenOpen && !running) return;
        boolean isConfirmScreen = title.equals("Confirm Fusion");
        // A null menu is passed when no container screen is open.
        AbstractContainerMenu menu = McClient.screen() instanceof AbstractContainerScreen<?> scr
            ? scr.getMenu() : null;
        // The title and menu are captured now and drawn later in the deferred ImGui pass.
        ImGuiRenderer.defer(() -> overlay.render(isConfirmScreen, menu, title));
    }
}
