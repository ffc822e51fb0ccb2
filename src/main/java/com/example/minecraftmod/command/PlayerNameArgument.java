package com.example.minecraftmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;

/**
 * A player's name, online or not
 */
public class PlayerNameArgument extends WordArgument {

    public static StringArgumentType playerName() {
        return StringArgumentType.word();
    }
}
