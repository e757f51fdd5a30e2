/*
 * Takes the log already serialized as one JSON string body.
 */
package com.easemob.redpacketsdk.api;

/**
 * Uploads the error log.
 */
public interface LogApi {

    void uploadLog(String logJsonBody);
}
