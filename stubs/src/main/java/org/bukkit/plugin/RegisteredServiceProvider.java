/*
 * Holds only the provider, unlike Bukkit's class, which also keeps the service, plug-in and
 * priority.
 */
package org.bukkit.plugin;

/** Stand-in for Bukkit's RegisteredServiceProvider. */
public class RegisteredServiceProvider<T> {
    private final T provider;

    public RegisteredServiceProvider(T provider) {
        this.provider = provider;
    }

    public T getProvider() {
        return provider;
    }
}
