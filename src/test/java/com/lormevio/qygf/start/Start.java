package com.lormevio.qygf.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: boots the app under Robolectric from its manifest and walks it as a user would.
 * Steps come from -Dsteps, separated by ';': tap:ID[#N][/N], text:WORDS, type:ID=TEXT, code:ID=PHONE, back (a key
 * press), grant (the manifest's permissions), wait:MILLIS.
 */
public class Start {
    public static void main(String[] args) {
        // each start is a phone of its own, with its own android_id
        System.setProperty("android_id", String.format("%016x", new java.util.Random().nextLong()));
        Result result = JUnitCore.runClasses(StartRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
