/*
 * Shows the local player's tags as a nine-column grid of name-tag item icons inside a centred
 * panel, and equips a tag when it is clicked. The constructor reads the tag list and the current
 * primary tag from TagManager once. Each draw pass lays out the slots, records which slot is under
 * the mouse in hoveredSlot, and builds that slot's tooltip. The click handler reads that field and
 * does not test coordinates itself, so a click acts on the slot found by the most recent draw
 * pass. drawPanel is static and takes all its inputs as parameters, so it needs no screen
 * instance.
 */
package com.example.minecraftmod.screen;

import com.example.minecraftmod.util.Tag;
import com.example.minecraftmod.util.TagManager;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class TagMenuScreen extends Screen {
    private static final int COLS = 9; // 9 columns for inventory-like look
    private static final int SLOT_SIZE = 18;

    private final List<Tag> playerTags;
    /**
     * This stays null when the player has no primary tag; names are compared with equals, so a
     * null value highlights no slot.
     */
    private String equippedTag = null;
    /**
     * A value of -1 means no slot is under the mouse. The draw pass writes it and the click
     * handler reads it.
     */
    private int hoveredSlot = -1;

    public TagMenuScreen() {
        super(Component.m_237113_("Your Tags"));

        // Get player's tags
        Minecraft mc = Minecraft.m_91087_();
        String playerName = mc.f_91074_.m_7755_().getString();
        playerTags = TagManager.getPlayerTagObjects(playerName);

        // Get equipped tag
        Tag primary = TagManager.getPrimaryTag(playerName);
        if (primary != null) {
            equippedTag = primary.getName();
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        // Calculate dimensions
        int rows = (int) Math.ceil((double) playerTags.size() / COLS);
        // With 10 tags, rows = ceil(10/9) = 2 and the height is 2*18+40 = 76. With no tags the row
        // count is forced to 1, so the panel stays 58 px high and the title and hint still fit.
        if (rows == 0) rows = 1;

        int guiWidth = 176; // Standard inventory width
        int guiHeight = rows * SLOT_SIZE + 40; // Slots + title and padding

        int startX = (this.f_96543_ - guiWidth) / 2;
        int startY = (this.f_96544_ - guiHeight) / 2;

        drawPanel(guiGraphics, this.f_96547_, "Your Tags", startX, startY, guiWidth, guiHeight);

        // Draw "click to equip" hint
        guiGraphics.m_280056_(this.f_96547_, "Click to equip", startX + guiWidth - 70, startY + 6, 0xAAAAAA, false);

        // Draw tags as grid slots
        hoveredSlot = -1;
        // hoveredSlot was cleared just above, so if the mouse is outside every slot it stays -1
        // and a click falls through to the superclass.
        for (int i = 0; i < playerTags.size(); i++) {
            Tag tag = playerTags.get(i);
            // Tags fill row by row. Index 10 gives col 1, row 1, which places the slot at
            // startX+25, startY+38.
            int col = i % COLS;
            int row = i / COLS;

            int slotX = startX + 7 + col * SLOT_SIZE;
            int slotY = startY + 20 + row * SLOT_SIZE;

            boolean isEquipped = tag.getName().equals(equippedTag);
            // The bounds are half-open, so when two slots share an edge only one of them counts as
            // hovered.
            boolean isHovered = mouseX >= slotX && mouseX < slotX + SLOT_SIZE &&
                                 mouseY >= slotY && mouseY < slotY + SLOT_SIZE;

            if (isHovered) {
                hoveredSlot = i;
            }

            // Draw slot background (like item slots)
            if (isEquipped) {
                // Highlighted slot for equipped tag
                guiGraphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0xFF55FF55);
            } else if (isHovered) {
                // Hover slot
                guiGraphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0xFF888888);
            } else {
                // Normal slot
                guiGraphics.m_280509_(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0xFF555555);
            }

            // Draw inner slot border
            guiGraphics.m_280509_(slotX + 1, slotY + 1, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, 0xFF222222);

            // Draw tag as a name tag item
            ItemStack nameTag = new ItemStack(Items.f_42656_);
            nameTag.m_41714_(Component.m_237113_(tag.getFormattedDisplay()));

            // The icon is placed at +1,+1 so it sits inside the 16 px dark square left by the 1 px
            // coloured ring.
            guiGraphics.m_280480_(nameTag, slotX + 1, slotY + 1);
        }

        // Draw tooltip for hovered slot
        if (hoveredSlot >= 0 && hoveredSlot < playerTags.size()) {
            Tag tag = playerTags.get(hoveredSlot);
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(Component.m_237113_(tag.getFormattedDisplay()));
            tooltip.add(Component.m_237113_("§7" + tag.getDescription()));

            // Show if it's a role tag or earnable/purchasable
            if (tag.getDescription().startsWith("Staff role tag")) {
                // The description prefix is checked before isEarnable, so a role tag never also
                // shows the earned or purchasable line.
                tooltip.add(Component.m_237113_("§cRole Tag"));
                tooltip.add(Component.m_237113_("§fGranted by server staff"));
            } else if (tag.isEarnable()) {
                tooltip.add(Component.m_237113_("§aEarned Tag"));
            } else {
                tooltip.add(Component.m_237113_("§6Purchasable Tag"));
                tooltip.add(Component.m_237113_("§fCost: §e" + tag.getCost() + " " + tag.getRequiredItem()));
            }

            // Show if it's equipped
            if (tag.getName().equals(equippedTag)) {
                tooltip.add(Component.m_237113_("§a§lEQUIPPED"));
            } else {
                tooltip.add(Component.m_237113_("§eClick to equip"));
            }

            guiGraphics.m_280245_(this.f_96547_,
                tooltip.stream().map(c -> c.m_7532_()).collect(Collectors.toList()),
                mouseX, mouseY);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    /**
     * Draws the panel each screen of the mod sits on: background, border and title
     */
    static void drawPanel(GuiGraphics guiGraphics, Font font, String title, int startX, int startY, int guiWidth, int guiHeight) {
        // Draw background panel (like inventory screen)
        guiGraphics.m_280509_(startX, startY, startX + guiWidth, startY + guiHeight, 0xCC000000);

        // Draw border
        guiGraphics.m_280509_(startX + 1, startY + 1, startX + guiWidth - 1, startY + guiHeight - 1, 0xFF8B8B8B);
        // The fills are layered: grey inset by 1, then black inset by 2, which leaves a 1 px grey
        // ring. With a width of 176 the black spans startX+2 to startX+174.
        guiGraphics.m_280509_(startX + 2, startY + 2, startX + guiWidth - 2, startY + guiHeight - 2, 0xFF000000);

        // Draw title
        guiGraphics.m_280056_(font, title, startX + 5, startY + 6, 0xFFFFFF, true);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // The button is never checked, so any mouse button equips the tag. The bounds check guards
        // against an index left over from a stale draw pass.
        if (hoveredSlot >= 0 && hoveredSlot < playerTags.size()) {
            Tag tag = playerTags.get(hoveredSlot);

            // Equip this tag
            Minecraft mc = Minecraft.m_91087_();
            String playerName = mc.f_91074_.m_7755_().getString();

            // Set as primary/equipped, under the key the player holds it by (role tags are kept as "ROLE_...")
            for (String key : TagManager.getPlayerTags(playerName)) {
                // Matching uses reference identity, so it depends on getTag returning the same Tag
                // instances that the constructor's list holds.
                if (TagManager.getTag(key) == tag) {
                    TagManager.setPrimaryTag(playerName, key);
                    break;
                }
            }
            // Updating the local name lets the next draw pass show the green highlight without
            // rebuilding the screen.
            equippedTag = tag.getName();

            // Returns without calling the superclass handler once a tag slot takes the click.
            return true;
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7043_() {
        return false; // Don't pause the game
    }
}
