// Stand-in for Minecraft 1.20.1: only the members this mod calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/** Keys to typed values: boxed numbers (Byte, Short, Integer, Double), Strings and nested tags. */
public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, value) instanceof Tag old ? old : null;
    }

    public void putByte(String key, byte value) {
        tags.put(key, value);
    }

    public void m_128376_(String key, short value) {
        tags.put(key, value);
    }

    public void putInt(String key, int value) {
        tags.put(key, value);
    }

    public void m_128347_(String key, double value) {
        tags.put(key, value);
    }

    public void m_128359_(String key, String value) {
        tags.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    /** A number of any type, converted as the game does; 0 if absent or not a number. */
    private Number number(String key) {
        return tags.get(key) instanceof Number n ? n : 0;
    }

    public byte getByte(String key) {
        return number(key).byteValue();
    }

    public short m_128448_(String key) {
        return number(key).shortValue();
    }

    public int getInt(String key) {
        return number(key).intValue();
    }

    public double m_128459_(String key) {
        return number(key).doubleValue();
    }

    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    public String m_128461_(String key) {
        return tags.get(key) instanceof String s ? s : "";
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    /** The list under key (its element type is not checked), or a new empty one. */
    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list ? list : new ListTag();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value instanceof Tag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tags.equals(tag.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /** SNBT, as the game prints it: {name:"text",count:3,small:2s,flag:1b,speed:0.5d,nested:{...}}. */
    @Override
    public String toString() {
        return tags.entrySet().stream().map(e -> e.getKey() + ":" + snbt(e.getValue())).collect(Collectors.joining(",", "{", "}"));
    }

    private static String snbt(Object value) {
        if (value instanceof String s) return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
        String suffix = value instanceof Byte ? "b" : value instanceof Short ? "s" : value instanceof Double ? "d" : "";
        return value + suffix;
    }
}
