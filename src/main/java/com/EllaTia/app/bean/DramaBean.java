/*
 * Carries one episode's data: the drama's title and episode count, this episode's number, the
 * cover and whether it is unlocked.
 */
package com.EllaTia.app.bean;

/**
 * One episode of a drama, as listed by the episode picker.
 */
public class DramaBean {
    /** True when the episode is open to watch; DetailVideoAdapter then hides the lock overlay. */
    public boolean isUnlocked;
    public String coverImage;
    private final String title;
    private final int total;
    /**
     * The episode's own number, counted from 1 as DetailActivity builds them.
     */
    private final int current;

    public DramaBean(String title, int total, int current, String coverImage, boolean isUnlocked) {
        this.title = title;
        this.total = total;
        this.current = current;
        this.coverImage = coverImage;
        this.isUnlocked = isUnlocked;
    }

    public String getTitle() {
        return title;
    }

    public int getTotal() {
        return total;
    }

    public int getCurrent() {
        return current;
    }
}
