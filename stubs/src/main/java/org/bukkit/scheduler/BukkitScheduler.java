package org.bukkit.scheduler;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.plugin.Plugin;

/**
 * Stand-in for Bukkit's scheduler. Time is the stand-in server's tick count, which moves only when
 * `wait` is typed: due sync tasks then run on the console loop, due async tasks on their own thread.
 */
public class BukkitScheduler {
    private final PrintStream out;
    private final List<Object[]> tasks = new ArrayList<>();
    private final List<Thread> threads = new ArrayList<>();
    private long tick;
    private int ids;

    public BukkitScheduler(PrintStream out) {
        this.out = out;
    }

    public synchronized int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {tick + delay, task, false});
        return ++ids;
    }

    public synchronized void runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
        tasks.add(new Object[] {tick + delay, task, true});
    }

    public synchronized void runTaskAsynchronously(Plugin plugin, Runnable task) {
        async(task);
    }

    private void async(Runnable task) {
        Thread t = new Thread(() -> {
            try {
                task.run();
            } catch (Throwable e) {
                e.printStackTrace(out);
            }
        });
        threads.add(t);
        t.start();
    }

    /** Lets the ticks pass, then waits for the async tasks that were started. */
    public void passTicks(long n) throws InterruptedException {
        for (long i = 0; i < n; i++) {
            List<Runnable> due = new ArrayList<>();
            synchronized (this) {
                tick++;
                for (Iterator<Object[]> it = tasks.iterator(); it.hasNext();) {
                    Object[] t = it.next();
                    if ((Long) t[0] <= tick) {
                        it.remove();
                        if ((Boolean) t[2]) {
                            async((Runnable) t[1]);
                        } else {
                            due.add((Runnable) t[1]);
                        }
                    }
                }
            }
            due.forEach(Runnable::run);
        }
        List<Thread> started;
        synchronized (this) {
            started = new ArrayList<>(threads);
            threads.clear();
        }
        for (Thread t : started) {
            t.join(10000);
        }
    }
}
