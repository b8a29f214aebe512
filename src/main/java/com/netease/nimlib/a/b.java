package com.netease.nimlib.a;

final class b implements Runnable {
    final a a_24;

    b(a watcher) {
        this.a_24 = watcher;
    }

    @Override
    public final void run() {
        // Notifies all observers once the app has moved to the background
        if (this.a_24.b && this.a_24.c) {
            a.access$6700(this.a_24);
            com.netease.nimlib.j.a.d("AppForegroundWatcher", "app in background");
            for (c.a observer : this.a_24.f) {
                // Each observer's exception is logged so the remaining observers are still
                // notified.
                try {
                    observer.b();
                } catch (Exception e) {
                    com.netease.nimlib.j.a.b("AppForegroundWatcher", "AppForegroundObserver threw exception!", e);
                }
            }
        }
    }
}
