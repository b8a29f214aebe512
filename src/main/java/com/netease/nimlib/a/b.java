/*
 * Checks the held object's b and c fields and, when both are true, passes it to a.access$6700,
 * logs, and calls b() on each entry of its f field.
 */
package com.netease.nimlib.a;

final class b implements Runnable {
    final a watcher;

    b(a watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void run() {
        // Notifies all observers once the app has moved to the background
        if (this.watcher.b && this.watcher.c) {
            a.access$6700(this.watcher);
            com.netease.nimlib.j.a.d("AppForegroundWatcher", "app in background");
            for (c.a observer : this.watcher.f) {
                // A throwing entry is logged and the loop goes on to the rest.
                try {
                    observer.b();
                } catch (Exception e) {
                    com.netease.nimlib.j.a.b("AppForegroundWatcher", "AppForegroundObserver threw exception!", e);
                }
            }
        }
    }
}
