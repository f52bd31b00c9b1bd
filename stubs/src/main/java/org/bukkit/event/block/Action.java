package org.bukkit.event.block;

/** Stand-in for Bukkit's Action. */
public enum Action {
    RIGHT_CLICK_BLOCK, LEFT_CLICK_BLOCK
}
