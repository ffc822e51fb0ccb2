/*
 * Declares the quest-ID command argument as Brigadier's plain single-word string type.
 */
package com.example.minecraftmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;

/**
 * A quest ID, e.g. master_miner
 */
public class QuestArgument extends WordArgument {

    public static StringArgumentType quest() {
        return StringArgumentType.word();
    }
}
