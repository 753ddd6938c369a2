/*
 * Combines two "Hello" printers, a current Date getter, a wrapped throw, four empty loops and two
 * clock checks. Nothing is stored, so call order has no effect.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class MiscSamples {

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        // Makes a new Date per call.
        return new Date();
    }

    public void throwWrapped() {
        try {
            // Always rethrown unchecked, with this Exception as cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void waitQuietly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void pauseBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        // A second and sometimes a third clock read decide the branch. If both equal t1, "Time
        // stood still!" prints; a read below t1 here prints the first line without a third read.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDrift() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void waitSilently() {
        // Ten empty iterations, then return.
        for (int i = 0; i < 10; i++) {}
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

}
