/*
 * Returns fresh Dates from three getters and offers two wrapped throws, two clock checks, two
 * empty loops and a "Hello" printer. The class keeps no state between calls.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class ReportSamples {

    public Date readDate() {
        return new Date();
    }

    public void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public Date stampNow() {
        // Each call allocates its own Date, fixed at the moment of construction; later clock
        // changes do not alter it.
        return new Date();
    }

    public void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        // If the clock steps back between t1 and this read, the first line prints. Otherwise a
        // third read picks between the last two lines.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date currentDate() {
        return new Date();
    }

    public void waitQuietly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void throwWrapped() {
        try {
            // The method always exits by throwing, and the cause holds this Exception.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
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

}
