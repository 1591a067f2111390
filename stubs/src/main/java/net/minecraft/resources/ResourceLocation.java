// Stand-in for net.minecraft.resources.ResourceLocation (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public ResourceLocation {
        // This throws IllegalArgumentException, while the game throws its own
        // ResourceLocationException.
        if (!getNamespace.matches("[a-z0-9_.-]+") || !getPath.matches("[a-z0-9_./-]+"))
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in location: " + getNamespace + ":" + getPath);
    }
    public ResourceLocation(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    @Override public String toString() { return getNamespace + ":" + getPath; }
}
