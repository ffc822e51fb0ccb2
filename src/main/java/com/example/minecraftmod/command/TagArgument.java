package com.example.minecraftmod.command;

/**
 * A tag name, e.g. exalted
 */
public class TagArgument extends WordArgument {

    public static TagArgument tag() {
        return new TagArgument();
    }
}
