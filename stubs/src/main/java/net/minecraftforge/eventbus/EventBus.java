// Stand-in for net.minecraftforge.eventbus.EventBus (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, long order) {}

    private final List<Listener> listeners = new ArrayList<>();
    private long counter;

    @Override
    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
                if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
                if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                    throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
                m.setAccessible(true);
                Object receiver = isClass ? null : target;
                add(ann.priority(), ann.receiveCanceled(), m.getParameterTypes()[0], e -> {
                    try {
                        m.invoke(receiver, e);
                    } catch (InvocationTargetException ex) {
                        Throwable t = ex.getCause();
                        if (t instanceof RuntimeException r) throw r;
                        if (t instanceof Error err) throw err;
                        throw new RuntimeException(t);
                    } catch (IllegalAccessException ex) {
                        throw new RuntimeException(ex);
                    }
                });
            }
            if (isClass) break;
        }
    }

    @Override
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // The event type of a lambda or method reference is erased: it is learnt from the first events
        // the consumer accepts; a ClassCastException raised by the consumer's own cast marks a type it refuses.
        Set<Class<?>> refused = Collections.synchronizedSet(new HashSet<>());
        @SuppressWarnings("unchecked") Consumer<Event> raw = (Consumer<Event>) consumer;
        add(EventPriority.NORMAL, false, Event.class, e -> {
            if (refused.contains(e.getClass())) return;
            try {
                raw.accept(e);
            } catch (ClassCastException ex) {
                if (!castByConsumer(ex)) throw ex;
                refused.add(e.getClass());
            }
        });
    }

    private static boolean castByConsumer(ClassCastException ex) {
        StackTraceElement[] st = ex.getStackTrace();
        int i = 0;
        while (i < st.length && st[i].getClassName().contains("$$Lambda")) i++;
        return i < st.length && st[i].getClassName().startsWith(EventBus.class.getName());
    }

    @Override
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> eventType, Consumer<T> consumer) {
        @SuppressWarnings("unchecked") Consumer<Event> raw = (Consumer<Event>) consumer;
        add(priority, receiveCanceled, eventType, raw);
    }

    private synchronized void add(EventPriority p, boolean rc, Class<?> type, Consumer<Event> call) {
        listeners.add(new Listener(p, rc, type, call, counter++));
        listeners.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = new ArrayList<>(listeners); }
        for (Listener l : snapshot) {
            if (!l.type.isInstance(event)) continue;
            if (event.isCanceled() && !l.receiveCanceled) continue;
            l.call.accept(event);
        }
        return event.isCanceled();
    }
}
