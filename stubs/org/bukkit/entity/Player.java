// Stand-in for the Paper API's Player.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public record Player(String getName, World getWorld, Location getLocation) {}
