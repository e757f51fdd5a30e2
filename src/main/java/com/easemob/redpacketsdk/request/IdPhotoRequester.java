/*
 * Contract for uploading two identity photos, each passed as a string.
 */
package com.easemob.redpacketsdk.request;

/**
 * 上传身份证信息请求
 */
public interface IdPhotoRequester {

    void uploadIdPhoto(String idPhotoA, String idPhotoB);
}
