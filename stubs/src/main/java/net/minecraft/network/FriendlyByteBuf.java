// Stand-in for net.minecraft.network.FriendlyByteBuf (Minecraft 1.20.1 / Forge 47 host).
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import net.minecraft.core.BlockPos;

/** A growable byte buffer: writes append, reads consume from the front (big-endian). */
public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writer, reader;

    private FriendlyByteBuf put(long v, int n) {
        if (writer + n > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writer + n));
        for (int i = n - 1; i >= 0; i--) data[writer++] = (byte) (v >>> (8 * i));
        return this;
    }
    private long take(int n) {
        if (reader + n > writer) throw new IndexOutOfBoundsException("read past end: " + (reader + n) + " > " + writer);
        long v = 0;
        for (int i = 0; i < n; i++) v = (v << 8) | (data[reader++] & 0xFF);
        return v;
    }

    public FriendlyByteBuf writeInt(int v) { return put(v, 4); }
    public int readInt() { return (int) take(4); }
    public FriendlyByteBuf writeDouble(double v) { return put(Double.doubleToLongBits(v), 8); }
    public double readDouble() { return Double.longBitsToDouble(take(8)); }
    /**
     * The length prefix is a four-byte int here. The game writes a VarInt and caps strings at
     * 32767 characters.
     */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        writeInt(b.length);
        for (byte x : b) put(x, 1);
        return this;
    }
    public String m_130277_() {
        byte[] b = new byte[readInt()];
        for (int i = 0; i < b.length; i++) b[i] = (byte) take(1);
        return new String(b, StandardCharsets.UTF_8);
    }
    /**
     * The position is written as three ints, while the game packs it into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos p) { return writeInt(p.m_123341_()).writeInt(p.m_123342_()).writeInt(p.m_123343_()); }
    public BlockPos m_130135_() { return new BlockPos(readInt(), readInt(), readInt()); }
}
