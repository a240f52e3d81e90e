/*
 * Watches a directory tree for files that are created in, or moved into, any folder under a root.
 * startWatching walks the tree once and starts one plain FileObserver per folder, and each of
 * those reports full child paths through the outer onEvent to the EventListener. The observers
 * list is shared by the synchronized startWatching and stopWatching, so a stop releases every
 * observer the previous start created.
 */
package com.nlbn.ads.worker;

import android.os.FileObserver;

import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class RecursiveFileObserver extends FileObserver {
    /**
     * Only new files and files moved in are reported, not edits or deletions.
     */
    private static final int EVENTS = CREATE | MOVED_TO;
    private final String rootPath;
    private final EventListener listener;
    private final List<FileObserver> observers = new ArrayList<>();

    public RecursiveFileObserver(String rootPath, EventListener listener) {
        super(rootPath, EVENTS);
        this.rootPath = rootPath;
        this.listener = listener;
    }

    @Override
    public synchronized void startWatching() {
        // Used as a stack, so folders are visited depth first; the inherited observer on rootPath
        // is not started itself, and the root gets an inner observer like every other folder.
        Deque<File> folders = new ArrayDeque<>();
        folders.push(new File(rootPath));
        while (!folders.isEmpty()) {
            File folder = folders.pop();
            String path = folder.getAbsolutePath();
            FileObserver observer = new FileObserver(path, EVENTS) {
                @Override
                public void onEvent(int event, String name) {
                    // Events without a name are dropped; a named one becomes a full path, e.g.
                    // folder /data/x with name a.pdf gives /data/x/a.pdf.
                    if (name != null) RecursiveFileObserver.this.onEvent(event, path + "/" + name);
                }
            };
            observers.add(observer);
            observer.startWatching();
            // listFiles gives null when the folder cannot be listed, and then the folder keeps its
            // observer but adds no children.
            File[] children = folder.listFiles(File::isDirectory);
            if (children != null) for (File child : children) folders.push(child);
        }
    }

    @Override
    public synchronized void stopWatching() {
        for (FileObserver observer : observers) observer.stopWatching();
        // Clearing the list lets a later startWatching rebuild it from scratch.
        observers.clear();
    }

    @Override
    public void onEvent(int event, String path) {
        // The listener runs on whichever thread delivers the event, with the arguments in the
        // order path, event.
        listener.onEvent(path, event);
    }

    public interface EventListener {
        void onEvent(String path, int event);
    }
}
