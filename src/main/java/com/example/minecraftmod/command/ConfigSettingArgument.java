package com.example.minecraftmod.command;

/**
 * An XRay setting: detection or hideores
 */
public class ConfigSettingArgument extends WordArgument {

    public static ConfigSettingArgument configSetting() {
        return new ConfigSettingArgument();
    }
}
