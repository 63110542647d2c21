// Stand-in of Bukkit's plug-in manager: each @EventHandler method of a registered listener gets
// the events of its parameter's type.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Listener> listeners = new ArrayList<>();
	private final List<Method> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class)) {
				listeners.add(listener);
				handlers.add(method);
			}
		}
	}

	public void callEvent(Object event) {
		// Priorities are ignored.
		for (int i = 0; i < handlers.size(); i++) {
			if (handlers.get(i).getParameterTypes()[0].isInstance(event)) {
				try {
					handlers.get(i).invoke(listeners.get(i), event);
				} catch (IllegalAccessException | InvocationTargetException e) {
					// Bukkit logs a failing handler and continues; here the first failure stops
					// dispatch.
					throw new RuntimeException("Could not pass " + event.getClass().getSimpleName(), e.getCause());
				}
			}
		}
	}
}
