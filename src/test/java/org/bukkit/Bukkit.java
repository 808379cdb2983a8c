package org.bukkit;

/**
 * Test stand-in for the Bukkit platform's marker class: its presence makes the platform detected.
 */
public class Bukkit {
}
