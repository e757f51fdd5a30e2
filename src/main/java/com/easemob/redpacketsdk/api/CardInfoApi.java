/*
 * Takes no input and returns nothing, so any result reaches the caller another way.
 */
package com.easemob.redpacketsdk.api;

/**
 * Fetches the withdraw card.
 */
public interface CardInfoApi {

    void fetchCardInfo();
}
