// Stand-in for Minecraft's client (not served by any registry here): a console that plays a singleplayer
// game, server and client in one process. It loads the mod as Forge does, then reads lines from standard
// input and prints, one line each, every message a player receives and everything a screen or the HUD
// draws. Formatting codes (§ and a character) are left out of what it prints.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityTeleportEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Main {
    private static final IEventBus FORGE = MinecraftForge.EVENT_BUS;
    private final MinecraftServer server = new MinecraftServer();
    private final PlayerList players = server.m_6846_();
    private final Minecraft client = Minecraft.m_91087_();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private final List<KeyMapping> keyMappings;
    private final SimpleContainer chest = new SimpleContainer(27);
    private final Map<String, ChestMenu> openMenus = new HashMap<>();

    /**
     * Unlike Minecraft's client main, which launches the game window, this loop ends only when
     * standard input does, so a caller must close the input for the process to exit.
     */
    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // Only the exact pair --gameDir and a folder is read; any other arguments leave the
        // current folder, whereas the real launcher parses many options.
        Main game = new Main(Path.of(args.length == 2 && args[0].equals("--gameDir") ? args[1] : "."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            game.run(line);
        }
    }

    public Main(Path gameDir) throws Exception {
        FMLPaths.loadAbsolutePaths(gameDir);
        RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        ModLoader.loadMods().post(keys);
        keyMappings = keys.getMappings();
        FORGE.post(new RegisterCommandsEvent(dispatcher));
    }

    public static void show(String line) {
        System.out.println(line.replaceAll("§.", ""));
    }

    /** Plays one console line; see README.md for the lines it reads. */
    public void run(String line) {
        String[] words = line.trim().split(" +");
        if (line.isBlank() || line.startsWith("#")) {
            return;
        }
        try {
            switch (words[0]) {
                case "join" -> join(words[1]);
                case "op" -> players.op(words[1]);
                case "biome" -> client.f_91073_.setBiome(words[1]);
                case "key", "screen", "click", "hud" -> clientLine(words);
                default -> playerLine(players.getPlayerByName(words[0]), words, line);
            }
        } catch (RuntimeException e) {
            show("cannot do \"" + line.trim() + "\": " + e);
        }
    }

    private void join(String name) {
        if (players.getPlayerByName(name) != null) {
            throw new IllegalStateException(name + " is online already");
        }
        ServerPlayer player = new ServerPlayer(name, server);
        players.getPlayers().add(player);
        FORGE.post(new PlayerEvent.PlayerLoggedInEvent(player));
        players.m_240416_(Component.m_237113_(name + " joined the game"), false);
        if (client.f_91074_ == null) {
            client.f_91074_ = new LocalPlayer(name, player.m_150109_());
            FORGE.post(new ClientPlayerNetworkEvent.LoggingIn(client.f_91074_));
        }
        tick();
    }

    private void playerLine(ServerPlayer player, String[] words, String line) {
        if (player == null) {
            throw new IllegalArgumentException("no such line, and no player " + words[0] + " online");
        }
        String action = words[1];
        int count = words.length > 2 && words[words.length - 1].matches("\\d+") ? Integer.parseInt(words[words.length - 1]) : 1;
        if (action.startsWith("/")) {
            command(player, line.substring(line.indexOf('/') + 1));
        } else if (action.equals("say")) {
            Component message = Component.m_237113_(line.substring(line.indexOf(" say ") + 5));
            if (!FORGE.post(new ServerChatEvent(player, message))) {
                players.m_240416_(Component.m_237113_("<" + words[0] + "> ").m_7220_(message), false);
            }
        } else if (action.equals("give")) {
            ItemStack stack = new ItemStack(new Item(words[2]), Integer.parseInt(words[3]));
            if (words.length > 4 && words[4].contains("/")) {
                String[] wear = words[4].split("/");
                stack.setWear(Integer.parseInt(wear[0]), Integer.parseInt(wear[1]));
            }
            if (words[words.length - 1].equals("enchanted")) {
                stack.getOrCreateTag().putKey("Enchantments");
            }
            fill(player.m_150109_().f_35974_, stack);
        } else if (action.equals("wear")) {
            ItemStack stack = new ItemStack(new Item(words[3]));
            String[] wear = words[4].split("/");
            stack.setWear(Integer.parseInt(wear[0]), Integer.parseInt(wear[1]));
            player.m_150109_().f_35975_.set(Integer.parseInt(words[2]), stack);
        } else if (action.equals("open")) {
            ChestMenu menu = new ChestMenu(chest);
            openMenus.put(words[0], menu);
            FORGE.post(new PlayerContainerEvent.Open(player, menu));
        } else if (action.equals("put")) {
            openMenu(words[0]);
            fill(chest.items, takeItems(player.m_150109_().f_35974_, words[2], count));
        } else if (action.equals("take")) {
            openMenu(words[0]);
            ItemStack slot = chest.m_8020_(Integer.parseInt(words[2]));
            ItemStack taken = slot.m_41777_();
            taken.m_41764_(Math.min(count, slot.m_41613_()));
            slot.m_41774_(taken.m_41613_());
            fill(player.m_150109_().f_35974_, taken);
        } else if (action.equals("close")) {
            FORGE.post(new PlayerContainerEvent.Close(player, openMenu(words[0])));
            openMenus.remove(words[0]);
        } else if (action.equals("walk") || action.equals("fly")) {
            move(player, Double.parseDouble(words[2]), action.equals("fly"));
        } else {
            for (int i = 0; i < count; i++) {
                FORGE.post(switch (action) {
                    case "mine" -> new BlockEvent.BreakEvent(Blocks.byPath(words[2]).defaultBlockState(), player);
                    case "place" -> new BlockEvent.EntityPlaceEvent(Blocks.byPath(words[2]).defaultBlockState(), player);
                    case "eat" -> new LivingEntityUseItemEvent.Finish(player, new ItemStack(new Item(words[2])));
                    case "pearl" -> new EntityTeleportEvent.EnderPearl(player);
                    default -> throw new IllegalArgumentException("no such line");
                });
            }
        }
    }

    /** Runs a command as the game does, telling the sender why one fails. */
    private void command(ServerPlayer player, String command) {
        CommandSourceStack source = new CommandSourceStack(player, players.isOp(player.m_7755_().getString()) ? 4 : 0);
        try {
            dispatcher.execute(command, source);
        } catch (CommandSyntaxException e) {
            source.m_81352_(Component.m_237113_(e.getMessage()));
        } catch (RuntimeException e) {
            source.m_81352_(Component.m_237113_("An unexpected error occurred trying to execute that command: " + e));
        }
    }

    private ChestMenu openMenu(String name) {
        ChestMenu menu = openMenus.get(name);
        if (menu == null) {
            throw new IllegalStateException(name + " has no chest open");
        }
        return menu;
    }

    /** Takes up to count items of one kind out of the slots, as one stack. */
    private static ItemStack takeItems(NonNullList<ItemStack> slots, String item, int count) {
        ItemStack taken = ItemStack.f_41583_;
        int total = 0;
        for (ItemStack slot : slots) {
            if (total < count && !slot.m_41619_() && slot.m_41720_().toString().equals(item)) {
                taken = taken.m_41619_() ? slot.m_41777_() : taken;
                int n = Math.min(count - total, slot.m_41613_());
                slot.m_41774_(n);
                total += n;
            }
        }
        taken.m_41764_(total);
        return taken;
    }

    /** Puts the stack into free slots, a full stack at most in each. */
    private static void fill(NonNullList<ItemStack> slots, ItemStack stack) {
        int left = stack.m_41613_();
        for (int i = 0; i < slots.size() && left > 0; i++) {
            if (slots.get(i).m_41619_()) {
                ItemStack part = stack.m_41777_();
                part.m_41764_(Math.min(left, stack.getMaxStackSize()));
                slots.set(i, part);
                left -= part.m_41613_();
            }
        }
        if (left > 0) {
            show("no room for " + left + " " + stack.m_41720_());
        }
    }

    /**
     * Moves the player along x between server ticks, as a client's movement reaches the server: a walking
     * step is 0.25 blocks, a gliding one 1.5.
     */
    private void move(ServerPlayer player, double blocks, boolean fly) {
        double step = fly ? 1.5 : 0.25;
        player.setFallFlying(fly);
        tick();
        for (double done = 0; done < blocks; done += step) {
            player.setPos(player.m_20185_() + Math.min(step, blocks - done), player.m_20186_(), player.m_20189_());
            tick();
        }
        player.setFallFlying(false);
    }

    /**
     * Player ticks are posted only on a join and each movement step, not 20 times a second as on a
     * real server.
     */
    private void tick() {
        for (ServerPlayer player : List.copyOf(players.getPlayers())) {
            FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
            FORGE.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
        }
    }

    private void clientLine(String[] words) {
        if (client.f_91074_ == null) {
            throw new IllegalStateException("nobody has joined the game yet");
        }
        Screen screen = client.f_91080_;
        switch (words[0]) {
            case "key" -> {
                if (words[1].equals("ESC") && screen != null) {
                    screen.m_7379_();
                }
                for (KeyMapping mapping : keyMappings) {
                    // letter keys: the GLFW code is the upper-case character's
                    if (mapping.getName().endsWith("." + words[1])
                            || words[1].length() == 1 && mapping.getKey() == words[1].charAt(0)) {
                        mapping.click();
                    }
                }
                // The client ticks once per key line, whereas the game ticks it 20 times a second.
                FORGE.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                FORGE.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
            }
            case "hud" -> {
                show("frame: HUD");
                // The HUD is drawn only on a hud line, whereas the game posts this event every
                // frame.
                FORGE.post(new RenderGuiEvent.Post(new GuiGraphics()));
            }
            default -> {
                if (screen == null) {
                    throw new IllegalStateException("no screen is open");
                }
                int x = words[0].equals("click") ? Integer.parseInt(words[1]) : 0;
                int y = words[0].equals("click") ? Integer.parseInt(words[2]) : 0;
                show("frame: " + screen.getClass().getSimpleName() + " with the mouse at " + x + "," + y);
                // A screen is rendered only on screen and click lines, with the mouse at 0,0 for
                // screen, not each frame at the real mouse position.
                screen.m_88315_(new GuiGraphics(), x, y, 0);
                if (words[0].equals("click")) {
                    screen.m_6375_(x, y, 0);
                }
            }
        }
    }
}
