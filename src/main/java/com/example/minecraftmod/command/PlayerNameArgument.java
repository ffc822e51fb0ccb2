package com.example.minecraftmod.command;

/**
 * A player's name, online or not
 */
public class PlayerNameArgument extends WordArgument {

    public static PlayerNameArgument playerName() {
        return new PlayerNameArgument();
    }
}
