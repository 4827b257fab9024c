/*
 * A process-wide singleton holding lists that the setters replace whole. Reads and writes
 * synchronize on the instance, so no list changes during a scan. Only addHistoryFile notifies the
 * single registered listener, and it does so outside the lock.
 */
package com.torvirex.fileexplorer.utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * The lists the home screen shows beside the files: hidden paths, history, grid and list
 * folders, bookmarks. The listener is told when they change.
 */
public class DataUtils {
    public interface DataChangeListener {
        void onHiddenFileAdded(String path);

        void onHistoryAdded(String path);

        void onBookAdded(String[] path, boolean refreshDrawer);
    }

    private static final DataUtils INSTANCE = new DataUtils();
    private final List<String> hiddenFiles = new ArrayList<>();
    private final LinkedList<String> history = new LinkedList<>();
    private final List<String> gridFiles = new ArrayList<>();
    private final List<String> listFiles = new ArrayList<>();
    private final List<String[]> books = new ArrayList<>();
    /**
     * Holds one listener; registering again replaces it.
     */
    private DataChangeListener dataChangeListener;

    public static DataUtils getInstance() {
        return INSTANCE;
    }

    public void registerOnDataChangedListener(DataChangeListener listener) {
        dataChangeListener = listener;
    }

    public synchronized void setHiddenFiles(Collection<String> paths) {
        // Each setter replaces its list entirely, and a null collection just empties it.
        hiddenFiles.clear();
        if (paths != null) hiddenFiles.addAll(paths);
    }

    public synchronized void setHistory(Collection<String> paths) {
        history.clear();
        if (paths != null) history.addAll(paths);
    }

    public synchronized void setGridfiles(Collection<String> paths) {
        gridFiles.clear();
        if (paths != null) gridFiles.addAll(paths);
    }

    public synchronized void setListfiles(Collection<String> paths) {
        listFiles.clear();
        if (paths != null) listFiles.addAll(paths);
    }

    public synchronized void setBooks(Collection<String[]> bookmarks) {
        books.clear();
        if (bookmarks != null) books.addAll(bookmarks);
    }

    public synchronized List<String[]> getBooks() {
        // Returns a copy of the list, so callers can iterate while setBooks replaces the contents.
        return new ArrayList<>(books);
    }

    /** A path is hidden when it, or a folder above it, was hidden. */
    public synchronized boolean isFileHidden(String path) {
        for (String hidden : hiddenFiles) {
            // The added "/" keeps siblings apart: with "/a/b" hidden, "/a/b/c" is hidden but
            // "/a/bc" is not.
            if (path.equals(hidden) || path.startsWith(hidden + "/")) return true;
        }
        return false;
    }

    /** The newest entry goes first; an opened path appears once. */
    public void addHistoryFile(String path) {
        synchronized (this) {
            // Removing first keeps each path once. History [x, y] becomes [y, x] after y is opened
            // again.
            history.remove(path);
            history.addFirst(path);
        }
        // The listener is called after the lock is released.
        if (dataChangeListener != null) dataChangeListener.onHistoryAdded(path);
    }
}
