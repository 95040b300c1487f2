package com.evmevex.bcsexam;

/**
 * Told when a screen changes which questions are favorites.
 */
public interface FavoriteChangeListener {
    void reloadData();
}
