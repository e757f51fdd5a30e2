/*
 * Takes no input; GenerateIdRequest reads the new ID from the data field of the reply.
 */
package com.easemob.redpacketsdk.api;

/**
 * Asks the server for a new red packet ID.
 */
public interface GenerateIdApi {

    void generateId();
}
