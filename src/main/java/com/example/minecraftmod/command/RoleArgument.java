package com.example.minecraftmod.command;

/**
 * A role name, e.g. admin or trial_mod
 */
public class RoleArgument extends WordArgument {

    public static RoleArgument role() {
        return new RoleArgument();
    }
}
