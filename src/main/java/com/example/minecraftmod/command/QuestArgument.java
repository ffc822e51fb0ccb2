package com.example.minecraftmod.command;

/**
 * A quest ID, e.g. master_miner
 */
public class QuestArgument extends WordArgument {

    public static QuestArgument quest() {
        return new QuestArgument();
    }
}
