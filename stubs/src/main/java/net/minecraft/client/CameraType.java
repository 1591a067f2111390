// Stand-in for net.minecraft.client.CameraType (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client;

public enum CameraType { FIRST_PERSON, THIRD_PERSON_BACK }
