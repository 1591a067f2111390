// Stand-in for net.minecraft.sounds.SoundSource (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.sounds;

public enum SoundSource { MASTER, HOSTILE, PLAYERS }
