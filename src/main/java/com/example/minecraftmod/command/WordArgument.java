package com.example.minecraftmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

/**
 * An argument of one word, Brigadier's own word type; the commands check what the word names.
 */
public class WordArgument {

    public static String getString(CommandContext<?> context, String name) {
        return StringArgumentType.getString(context, name);
    }
}
