// Stand-in for Forge 47: only the members this mod calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    // A Class: its static @SubscribeEvent methods; an object: its instance ones.
    void register(Object target);

    // Host: a listener of one event type (DeferredRegister's).
    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    // Host: hands the event to every listener of its type.
    void post(Event event);
}
