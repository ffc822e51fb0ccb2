/*
 * Declares the tag-name command argument as Brigadier's plain single-word string type.
 */
package com.example.minecraftmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;

/**
 * A tag name, e.g. exalted
 */
public class TagArgument extends WordArgument {

    public static StringArgumentType tag() {
        return StringArgumentType.word();
    }
}
