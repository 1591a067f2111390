// Stand-in for net.minecraftforge.common.util.LazyOptional (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.common.util;

import java.util.function.*;

public class LazyOptional<T> {
    private Supplier<T> supplier;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return new LazyOptional<>(null); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public void ifPresent(Consumer<? super T> consumer) {
        // Calls the supplier on each use, while the host's LazyOptional resolves it once and
        // caches the value.
        T value = supplier == null ? null : supplier.get();
        if (value != null) consumer.accept(value);
    }

    public void invalidate() { supplier = null; }
}
