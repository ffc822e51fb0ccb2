package com.example.minecraftmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;

/**
 * A role name, e.g. admin or trial_mod
 */
public class RoleArgument extends WordArgument {

    public static StringArgumentType role() {
        return StringArgumentType.word();
    }
}
