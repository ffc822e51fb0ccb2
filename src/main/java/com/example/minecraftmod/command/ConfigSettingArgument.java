package com.example.minecraftmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;

/**
 * An XRay setting: detection or hideores
 */
public class ConfigSettingArgument extends WordArgument {

    public static StringArgumentType configSetting() {
        return StringArgumentType.word();
    }
}
