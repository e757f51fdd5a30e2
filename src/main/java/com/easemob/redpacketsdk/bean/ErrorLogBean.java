/*
 * Four public string fields with no defaults; an unset field stays null.
 */
package com.easemob.redpacketsdk.bean;

/**
 * One error log record written by FileUtil and uploaded by UploadLogPresenter.
 */
public class ErrorLogBean {
    public String tag;
    public String url;
    public String time;
    public String message;
}
