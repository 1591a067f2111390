// Stand-in for net.minecraft.client.Options (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.client;

public class Options {
    private CameraType cameraType = CameraType.FIRST_PERSON;
    /**
     * The game stores fov as an OptionInstance, not an int.
     */
    public int fov = 70;
    public CameraType m_92176_() { return cameraType; }
    public void m_92157_(CameraType type) { cameraType = type; }
}
