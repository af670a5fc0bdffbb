// Stand-in for org.bukkit.entity.Player: a player of the stand-in server; what reaches the player is printed.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

/**
 * Messages, titles and action bars are only printed, with title timings ignored; getEquipment
 * hands back the same PlayerInventory as getInventory.
 */
public class Player extends LivingEntity implements CommandSender, OfflinePlayer {
    private String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private Location bedSpawn;
    private boolean sneaking;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    @Override
    public void sendMessage(String message) { print("[to " + name + "] " + message); }

    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("[title " + name + "] " + title + " | " + subtitle);
    }

    public Spigot spigot() { return new Spigot(); }

    public class Spigot {
        public void sendMessage(ChatMessageType position, BaseComponent component) {
            print((position == ChatMessageType.ACTION_BAR ? "[actionbar " : "[to ") + name + "] " + component.toPlainText());
        }
    }

    public PlayerInventory getInventory() { return inventory; }

    public PlayerInventory getEquipment() { return inventory; }

    public ItemStack getItemInHand() {
        ItemStack held = inventory.getItem(inventory.getHeldItemSlot());
        return held != null ? held : new ItemStack(org.bukkit.Material.AIR);
    }

    public void setItemInHand(ItemStack item) { inventory.setItem(inventory.getHeldItemSlot(), item); }

    /**
     * Does nothing, since this stub has no client to resend to.
     */
    public void updateInventory() { }

    /**
     * Eye height stays 1.62 even while sneaking, where the game lowers it.
     */
    public Location getEyeLocation() { return getLocation().add(0, 1.62, 0); }

    public Location getBedSpawnLocation() { return bedSpawn == null ? null : bedSpawn.clone(); }

    public void setBedSpawnLocation(Location location) { bedSpawn = location; }

    public boolean isSneaking() { return sneaking; }

    public void setSneaking(boolean sneaking) { this.sneaking = sneaking; }

    @Override
    public String describe() {
        Location l = getLocation();
        StringBuilder s = new StringBuilder(super.describe() + " player=" + name + " yaw=" + l.getYaw() + " pitch=" + l.getPitch()
                + " gravity=" + gravity + " gliding=" + gliding + " sneaking=" + sneaking);
        for (BossBar bar : Bukkit.getServer().bossBars) if (bar.getPlayers().contains(this)) s.append(" bossbar=").append(bar);
        for (int i = 0; i < inventory.getSize(); i++)
            if (inventory.getItem(i) != null) s.append("\n  slot ").append(i).append(": ").append(inventory.getItem(i));
        return s.toString();
    }
}
