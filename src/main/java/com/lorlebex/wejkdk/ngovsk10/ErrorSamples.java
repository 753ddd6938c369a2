/*
 * Mixes clock checks that print one of three lines, methods that turn a checked Exception into an
 * unchecked one, empty loops, "Hello" printers and a current Date getter. No field exists, so each
 * method stands alone.
 */
package com.lorlebex.wejkdk.ngovsk10;

import java.util.Date;

public class ErrorSamples {

    public void checkClockJitter() {
        long t1 = System.currentTimeMillis();
        // Branch order matters: less-than is tried first, then equality on a fresh read, and any
        // other outcome prints that time moved forward. For example, t1 = 1000 followed by a read
        // of 999 prints the first line.
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void rethrowFailure() {
        try {
            // Thrown only to be caught by the next clause. The RuntimeException that leaves the
            // method keeps it as cause.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public void checkClockOrder() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t1) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public void waitQuietly() {
        for (int i = 0; i < 10; i++) {}
    }

    public void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public Date currentDate() {
        // Returns a fresh Date on each call.
        return new Date();
    }

}
