package com.nortetec.base.http;

/**
 * Result of a screenshot download.
 */
public interface IHttp {
    void onGameScreenshots(String fileUrl, byte[] fileBytes);

    void onGameScreenshotsFail(String msg);
}
