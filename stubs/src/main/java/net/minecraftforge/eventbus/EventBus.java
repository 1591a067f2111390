// Stand-in for net.minecraftforge.eventbus.EventBus (Minecraft 1.20.1 / Forge 47 host).
package net.minecraftforge.eventbus;

import java.lang.reflect.*;
import java.util.*;
import java.util.function.Consumer;
import net.minecraftforge.eventbus.api.*;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Consumer<Event> call, long order) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        for (Method m : isClass ? cls.getDeclaredMethods() : cls.getMethods()) {
            SubscribeEvent ann = m.getAnnotation(SubscribeEvent.class);
            if (ann == null || Modifier.isStatic(m.getModifiers()) != isClass) continue;
            if (m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0]))
                throw new IllegalArgumentException("@SubscribeEvent method needs one Event parameter: " + m);
            m.setAccessible(true);
            add(ann.priority(), ann.receiveCanceled(), m.getParameterTypes()[0], e -> {
                try {
                    m.invoke(isClass ? null : target, e);
                } catch (InvocationTargetException ex) {
                    if (ex.getCause() instanceof RuntimeException r) throw r;
                    if (ex.getCause() instanceof Error err) throw err;
                    throw new RuntimeException(ex.getCause());
                } catch (IllegalAccessException ex) {
                    throw new RuntimeException(ex);
                }
            });
        }
    }

    /** The erased event type is learnt by calling: a ClassCastException from the consumer's own cast means "not mine". */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Set<Class<?>> refused = Collections.synchronizedSet(new HashSet<>());
        // Hears every event and learns the type by calling, unlike the host, which resolves the
        // listener's type parameter before registering it.
        add(EventPriority.NORMAL, false, Event.class, e -> {
            if (refused.contains(e.getClass())) return;
            try {
                ((Consumer<Event>) consumer).accept(e);
            } catch (ClassCastException ex) {
                StackTraceElement[] st = ex.getStackTrace();
                int i = 0;
                while (i < st.length && st[i].getClassName().contains("$$Lambda")) i++;
                // A first frame outside lambdas that is in EventBus means the cast at the call
                // failed, so that event class is skipped from then on; otherwise the exception
                // came from inside the listener and is rethrown.
                if (i == st.length || !st[i].getClassName().startsWith(EventBus.class.getName())) throw ex;
                refused.add(e.getClass());
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCanceled, Class<T> type, Consumer<T> consumer) {
        add(priority, receiveCanceled, type, (Consumer<Event>) consumer);
    }

    private synchronized void add(EventPriority p, boolean rc, Class<?> type, Consumer<Event> call) {
        listeners.add(new Listener(p, rc, type, call, listeners.size()));
        listeners.sort(Comparator.comparing(Listener::priority).thenComparingLong(Listener::order));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) { snapshot = List.copyOf(listeners); }
        for (Listener l : snapshot)
            if (l.type.isInstance(event) && (!event.isCanceled() || l.receiveCanceled)) l.call.accept(event);
        return event.isCanceled();
    }
}
